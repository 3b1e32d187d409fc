/*
 * Builds every frame's buffer once, in the constructor. Each buffer holds four (u, v) pairs, is
 * stored by frame number, and is rewound to position 0 so it can be read immediately.
 */
package com.BrisaVio.Internal;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;

/**
 * Texture coordinates for every frame of a sheet cut into equal cells. Frame col + row * cols,
 * row 0 at the top of the image. pad trims that many hundredths of a cell off each frame edge.
 */
public class SpriteSheetFormat
{
	public FloatBuffer[] mSpriteTexBuffer;
	
	public SpriteSheetFormat(int cols, int rows, int pad)
	{
		mSpriteTexBuffer = new FloatBuffer[cols * rows];
		float cellW = 1.0f / cols, cellH = 1.0f / rows;
		// For example, 4 columns with a pad of 5 give cellW 0.25 and padW 0.0125, so frame column
		// 1 spans 0.2625 to 0.4875.
		float padW = cellW * pad / 100.0f, padH = cellH * pad / 100.0f;
		
		for(int row = 0; row < rows; row++)
		{
			for(int col = 0; col < cols; col++)
			{
				float startW = col * cellW + padW, endW = (col + 1) * cellW - padW;
				float startH = row * cellH + padH, endH = (row + 1) * cellH - padH;
				// same corner order as ACS1Primitive's default texture coordinates
				float coords[] = { startW, endH, endW, endH, startW, startH, endW, startH };
				
				FloatBuffer buffer = ByteBuffer.allocateDirect(coords.length * 4)
						.order(ByteOrder.nativeOrder()).asFloatBuffer();
				buffer.put(coords);
				buffer.position(0);
				mSpriteTexBuffer[col + row * cols] = buffer;
			}
		}
	}
}
