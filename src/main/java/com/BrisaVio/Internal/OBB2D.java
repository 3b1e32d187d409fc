/*
 * Fills each box's scratch arrays, then projects all eight corners onto each box's two edge
 * directions. The boxes are apart as soon as one of these four axes shows a gap. mAxis and
 * mCorners belong to the primitives and are overwritten by every call, so two tests on the same
 * primitive must not run at the same time.
 */
package com.BrisaVio.Internal;

/*
 * Collision test for two rotated rectangles (oriented bounding boxes)
 * by the separating axis theorem.
 */
public class OBB2D
{
	/*
	 * Whether the boxes of a and b overlap. Each box is the primitive's center,
	 * full width and height, turned by its rotate angle in degrees.
	 * Boxes that only touch count as overlapping.
	 */
	public static boolean OBB2DIntersect(ACS1Primitive a, ACS1Primitive b)
	{
		SetCorners(a);
		SetCorners(b);
		return Overlaps(a, b) && Overlaps(b, a);
	}

	/*
	 * Fills p.mAxis with the box's two unit edge directions and p.mCorners with its corners.
	 */
	private static void SetCorners(ACS1Primitive p)
	{
		double rad = Math.toRadians(p.GetRotateAngle());
		float hw = p.GetWidth() / 2, hh = p.GetHeight() / 2;
		p.mAxis[0].X = (float) Math.cos(rad);
		p.mAxis[0].Y = (float) Math.sin(rad);
		p.mAxis[1].X = -p.mAxis[0].Y;
		p.mAxis[1].Y = p.mAxis[0].X;
		for(int i = 0; i < 4; i++)
		{
			// corners in order (-w,-h), (w,-h), (w,h), (-w,h)
			float w = (i == 1 || i == 2) ? hw : -hw, h = (i >= 2) ? hh : -hh;
			// For example, a 10 by 10 box at (50, 50) turned 90° has axis 0 at (0, 1) and axis 1
			// at (-1, 0), so corner 0 is (50 + 5, 50 - 5) = (55, 45).
			p.mCorners[i].X = p.mCenter.X + p.mAxis[0].X * w + p.mAxis[1].X * h;
			p.mCorners[i].Y = p.mCenter.Y + p.mAxis[0].Y * w + p.mAxis[1].Y * h;
		}
	}

	/*
	 * Whether the corners of a and b overlap when projected on both axes of a.
	 */
	private static boolean Overlaps(ACS1Primitive a, ACS1Primitive b)
	{
		for(int i = 0; i < 2; i++)
		{
			Vector2 axis = a.mAxis[i];
			float aMin = Float.MAX_VALUE, aMax = -Float.MAX_VALUE, bMin = Float.MAX_VALUE, bMax = -Float.MAX_VALUE;
			for(int k = 0; k < 4; k++)
			{
				float pa = a.mCorners[k].X * axis.X + a.mCorners[k].Y * axis.Y;
				float pb = b.mCorners[k].X * axis.X + b.mCorners[k].Y * axis.Y;
				aMin = Math.min(aMin, pa);
				aMax = Math.max(aMax, pa);
				bMin = Math.min(bMin, pb);
				bMax = Math.max(bMax, pb);
			}
			if(bMax < aMin || aMax < bMin)
				return false;
		}
		return true;
	}
}
