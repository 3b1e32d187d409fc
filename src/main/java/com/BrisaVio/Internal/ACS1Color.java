package com.BrisaVio.Internal;

import com.BrisaVio.ACS1Base;

public class ACS1Color implements Prototypes
{
	public int R = 0;
	public int B = 0;
	public int G = 0;
	public int A = 0;
	
	
	
	public int ID;

	public ACS1Color(int red, int green, int blue, int alpha)
	{
		R = red;
		B = blue ;
		G = green;
		A = alpha;
	
	}
	
	public ACS1Color(ACS1Color color)
	{
		// Each copy gets a fresh random ID; the four-argument constructor leaves ID at 0.
		ID = ACS1Base.RandomInt();
		SetColor(color);
	}


	public void SetColor(ACS1Color c)
	{
		this.R = c.R;
		this.B = c.B;
		this.G = c.G;
		this.A = c.A;
		
	}
	
	
	/**
	 * This overload compares channels only, not ID; calls through equals(Object) still compare
	 * identity.
	 */
	public boolean equals(ACS1Color c)
	{
		return this.R == c.R && this.B == c.B && this.G == c.G && this.A == c.A;
	}

	public static ACS1Color RandomColor()
	{
		int R = ACS1Base.RandomInt(0,255);
		int B =ACS1Base.RandomInt(0, 255);
		int G = ACS1Base.RandomInt(0, 255);
		int A = 255;
		return new ACS1Color(R,G,B,A);
		
	}
	
	public static ACS1Color RandomColor(ACS1Color c1, ACS1Color c2)
	{
		
		int R = ACS1Base.RandomInt(c1.R,c2.R);
		int B =ACS1Base.RandomInt(c1.B, c2.B);
		int G = ACS1Base.RandomInt(c1.G, c2.G);
		int A = 255;
		return new ACS1Color(R,G,B,A);
		
	}
	
	/**
	 * Generates a color whose red, green and blue values are all decreased
	 * by the same random amount from the color passed in
	 * @param c1
	 * 		Color to be decreased
	 * @param from
	 * 		Lowest interval value
	 * @param to
	 * 		Highest interval value
	 * @return
	 * 		The decreased color, fully opaque
	 */

	public static ACS1Color DecreasedRandomColor(ACS1Color c1, int from, int to)
	{
		int rand = ACS1Base.RandomInt(from, to);
		// The same amount comes off each channel, stopping at 0: G 20 and rand 30 give 0.
		int R = Math.max(0, c1.R - rand);
		int B = Math.max(0, c1.B - rand);
		int G = Math.max(0, c1.G - rand);
		int A = 255;
		return new ACS1Color(R,G,B,A);
	}

}
