package com.BrisaVio.Internal;

public class Vector2
{
	public float X, Y;
	
	public Vector2() {}
	
	public Vector2(float x, float y)
	{
		X = x;
		Y = y;
	}
	
	public Vector2(Vector2 vector) {
		X = vector.X;
		Y = vector.Y;
	}
	
	/**
	 * Multiplies component by component and returns a vector. For example, (2,3) and (4,5) give
	 * (8,15). The static Dot(v1, v2) returns the scalar 23.
	 */
	public Vector2 Dot(Vector2 vector)
	{
		return new Vector2(X * vector.X, Y * vector.Y);
	}
	
	public void DotGets(Vector2 vector) {
		X *= vector.X;
		Y *= vector.Y;
	}
	
	/**
	 * This is an overload, not an override of Object.equals. Collections still compare by
	 * identity. Floats are compared exactly.
	 */
	public boolean equals(Vector2 v) {
		return (this.X == v.X && this.Y == v.Y);
	}
	
	/**
	 * Function returns magnitude of itself.
	 */
	public float Length() {
		if(X == 0.0f && Y == 0.0f)
			return 0.0f;
		return (float)Math.sqrt((X*X) + (Y*Y));
	}

	/**
	 * A zero vector stays (0,0). For example, (3,4) becomes (0.6,0.8).
	 */
	public void Normalize() {
		float length = Length();
		
		// Protect against divide by zero
		if (length == 0.0f) {
			X = 0.0f;
			Y = 0.0f;
		} else {
			X /= length; 
			Y /= length;
		}
	}
	
	/**
	 * Returns a new vector, multiplied by num
	 * @param num
	 */
	public Vector2 multiplyBy(float num) {
		return(new Vector2(X * num, Y * num));
	}
	
	/**
	 * Multiplies this vector by num
	 * @param num
	 */
	public void multiplyGets(float num) {
		X *= num;
		Y *= num;
	}
	
	/**
	 * Adds a float to both elements of the vector.
	 * @param num
	 */
	public void plusGets(float num) {
		// The same scalar is added to both components.
		X += num;
		Y += num;
	}
	
	/**
	 * Adds a vector to the current vector.
	 * @param vector
	 */
	public void plusGets(Vector2 vector) {
		X += vector.X;
		Y += vector.Y;
	}
	
	public void minusGets(Vector2 vector) {
		X -= vector.X;
		Y -= vector.Y;
	}
	
	public void minusGets(float num) {
		X -= num;
		Y -= num;
	}
	
	/**
	 * Float division does not throw. A zero divisor gives infinity or NaN.
	 */
	public void divideGets(Vector2 vector) {
		X /= vector.X;
		Y /= vector.Y;
	}
	
	public void divideGets(float num) {
		X /= num;
		Y /= num;
	}
	
	/**
	 * Goes through sqrt and squares the result, so it may differ slightly from X*X+Y*Y. For
	 * example, (3,4) gives about 25.
	 */
	public float lengthSquared() {
		float len = Length();
		return (len * len);
	}
	
	public Vector2 negated() {
		return(new Vector2(-X, -Y));
	}
	
	/**
	 * Copies the values, so the two vectors stay independent.
	 */
	public void Clone(Vector2 v1) {
		this.X = v1.X ;
		this.Y = v1.Y;
	}
	
	public static Vector2 subtract(Vector2 v1, Vector2 v2) {
		return new Vector2(v1.X - v2.X, v1.Y - v2.Y);
	}
	
	public static Vector2 subtract(Vector2 v1, float num) {
		return new Vector2(v1.X - num, v1.Y - num);
	} 
	
	public static Vector2 add(Vector2 v1, float num) {
		return new Vector2(v1.X + num, v1.Y + num);
	} 
	
	public static Vector2 add(Vector2 v1, Vector2 v2) {
		return new Vector2(v1.X + v2.X, v1.Y + v2.Y);
	} 
	
	/**
	 * Component-wise product, the same as Dot(Vector2).
	 */
	public static Vector2 dotProduct(Vector2 v1, Vector2 v2) {
		return new Vector2(v1.X * v2.X, v1.Y * v2.Y);
    }
	
	public static double Dot(Vector2 v1, Vector2 v2) {
		return ((v1.X * v2.X) + (v1.Y * v2.Y));
    }
	
	public static Vector2 divide(Vector2 v1, float num) {
		return new Vector2(v1.X / num, v1.Y / num);
	}
	
	public static Vector2 divide(Vector2 v1, Vector2 v2) {
		return new Vector2(v1.X / v2.X, v1.Y / v2.Y);
	}
	
	public static Vector2 multiply(Vector2 v1, float num) {
		return new Vector2(v1.X * num, v1.Y * num);
	}
	
	public static Vector2 Zero()	{
		return(new Vector2(0, 0));
	}
	
	public static Vector2 Normalize(Vector2 v1) {
		Vector2 normalVect = new Vector2(0, 0);
		normalVect.X = v1.X;
		normalVect.Y = v1.Y;
		normalVect.Normalize();
		return normalVect;
	}
	
	public static Vector2 UnitY()	{
		return(new Vector2(0, 1));
	}
	
	public static Vector2 UnitX()	{
		return(new Vector2(1, 0));
	}
	
	/**
	 * The same result as dst().
	 */
	public static float Distance(Vector2 v1, Vector2 v2) {
		//Algorithm: Magn(A-B), or sqrt(dx^2+dy^2)
		float x1 = v1.X, x2 = v2.X, y1 = v1.Y, y2 = v2.Y;
		float dx = x2 - x1, dy = y2 - y1;
		return (float)Math.sqrt((dx * dx) + (dy * dy));
	}
	
	/**
	 * Sets the components of this vector
	 * @param x The x-component
	 * @param y The y-component
	 * @return This vector for the purpose of chaining methods together.
	 */
	public Vector2 set (float x, float y) {
		this.X = x;
		this.Y = y;
		return this;
	}
	
	/** Sets the components from the given vector */
	public Vector2 set (Vector2 point) {
		this.X = point.X;
		this.Y = point.Y;
		return this;
	}
	
	/**
	 * @param v
	 *            The other vector
	 * @return The distance between this and the other vector */
	public float dst (Vector2 v) {
		final float x_d = v.X - X;
		final float y_d = v.Y - Y;
		return (float)Math.sqrt(x_d * x_d + y_d * y_d);
	}
	
}//End Vector2
