package com.BrisaVio.Internal;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.opengl.GLUtils;

import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Vector;

import javax.microedition.khronos.opengles.GL10;

/**
 * This class handles keeping track of the textures for the game.
 */

public class TextureTable extends ResourceTable {
	/**
	 * The value stored in mTexTable is an index into this array. The array grows by one slot per
	 * upload.
	 */
	public int[] mTextureIDs = new int[0];
	/**
	 * Names recorded here are never tried again by loadTexture.
	 */
	public Vector<String> mUnloadable = new Vector<String>();
	HashMap<String, Integer> mTexTable;
	
	public TextureTable() {
		mTexTable = new HashMap<String, Integer>();
	}
	
	/**
	 * Rebuilds the ID array from empty and uploads every name in m_ResourceTable again, in list
	 * order. Indices are reassigned in that same order.
	 */
	public void ClearTable(Context context, GL10 gl) {
		mTextureIDs = new int[0];

		int num = m_ResourceTable.size();
		for (int i = 0; i < num; i++) 
			reloadTexture(m_ResourceTable.get(i), context, gl);
	}

	@Override
	protected String getFolderName() {
		return "drawable";
	}
	
	public int[] GetTextures() {
		return mTextureIDs;
	}
	
	private boolean Unloadable(String tex) {
		int num = this.mUnloadable.size();
		for(int i = 0; i < num; i++) {
			if(mUnloadable.get(i).equals(tex))
				return true;
		}
		return false;
	}
	
	private void loadTexture(String name, Context context, GL10 gl) {
		if(!Unloadable(name)) //Checks to see if we already tried to load it and couldn't.
		{
			InputStream imageStream = null;

			//If it is blank or null return.
			if(name == null || name.equals(""))
				return;

			//Try to get the resource and open its data stream.
			try {
				// Only a NotFoundException marks the name unloadable. Other exceptions are
				// swallowed, so the name is tried again on the next call.
				imageStream = context.getResources().openRawResource(
						context.getResources().getIdentifier(context.getPackageName() + 
								":drawable/" + name, null, null));
			} catch (Resources.NotFoundException e) {
				mUnloadable.add(name);
			} catch (Exception e) { }

			//If we got a valid data stream, do the following.
			if(imageStream != null) {
				try {
					//New ID for texture.
					int[] nTextureIDholder;
					// The new slot is the old length. For example, with 3 IDs the new texture gets
					// index 3 in a 4-slot copy.
					int newTextureID = mTextureIDs.length;
					//building new Int Array for booking textures.
					nTextureIDholder = new int[mTextureIDs.length + 1];
					for(int i = 0; i < mTextureIDs.length; i++)
						nTextureIDholder[i] = mTextureIDs[i];
					mTextureIDs = nTextureIDholder;
					//Gets the pixel data of the texture.
					Bitmap bitmap = BitmapFactory.decodeStream(imageStream);
					//Bind the texture.
					gl.glGenTextures(1, mTextureIDs, newTextureID);
					gl.glBindTexture(GL10.GL_TEXTURE_2D, mTextureIDs[newTextureID]);
					gl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_MAG_FILTER, GL10.GL_LINEAR);
					gl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_MIN_FILTER, GL10.GL_LINEAR);
					//Use the Android GLUtils to specify a two-dimensional texture image from our bitmap
					GLUtils.texImage2D(GL10.GL_TEXTURE_2D, 0, bitmap, 0);
					//place in the hashmap.
					mTexTable.put(name, newTextureID);
					// This list is the order ClearTable replays.
					m_ResourceTable.add(name);
					// Clean up
					bitmap.recycle();
				} finally {
					// Closes the stream even if decoding or upload throws.
					try { imageStream.close(); imageStream = null; } catch (IOException e) {}
				}
			}  
		}
	}
	
	public void deleteTexture(String name, GL10 gl)
	{
		int index = findResourceIndex(name);
		if(index >= 0) {
			mTexTable.remove(name);
			//Changing the value for the hash of the deleted texture to indicate it's dead.
			mTexTable.put("GGDFGDFGDHDGSFDHSHTRSHTHTRH0000DEAD", index);
			// ClearTable then keeps the dead slot instead of reloading the texture.
			m_ResourceTable.set(index, "GGDFGDFGDHDGSFDHSHTRSHTHTRH0000DEAD");
			gl.glDeleteTextures(1, this.mTextureIDs, index);
		}
	}
	
	@Override
	protected int findResourceIndex(String name) {
		if(mTexTable.containsKey(name))
			return mTexTable.get(name);
		
		return -1;
	}
	
	private void reloadTexture(String name, Context context, GL10 gl) {
		/**
		 * Grab stream.
		 */
		InputStream imageStream = null;
		
		try {
			imageStream = context.getResources().openRawResource(
					context.getResources().getIdentifier(context.getPackageName() + 
							":drawable/" + name, null, null));
		} catch (Exception e) { }
		
		// For the fixed key name one extra slot is appended, whether or not a stream was found.
		if(name.equals("GGDFGDFGDHDGSFDHSHTRSHTHTRH0000DEAD")) {
			//New ID for texture.
			int[] nTextureIDholder;
			//building new Int Array for booking textures.
			nTextureIDholder = new int[mTextureIDs.length + 1];
			for(int i = 0; i < mTextureIDs.length; i++) {
				nTextureIDholder[i] = mTextureIDs[i];
			}
			mTextureIDs = nTextureIDholder;
		}
		
		// If no stream is found, the name gets no new mapping.
		if(imageStream != null) {
			Bitmap bitmap = BitmapFactory.decodeStream(imageStream);
			try { imageStream.close(); } catch (IOException e) {}
			//New ID for texture.
			int[] nTextureIDholder;
			int newTextureID = mTextureIDs.length;
			//building new Int Array for booking textures.
			nTextureIDholder = new int[mTextureIDs.length + 1];
			for(int i = 0; i < mTextureIDs.length; i++) {
				nTextureIDholder[i] = mTextureIDs[i];
			}
			mTextureIDs = nTextureIDholder;
			//Bind the texture.
			gl.glGenTextures(1, mTextureIDs, newTextureID);
			gl.glBindTexture(GL10.GL_TEXTURE_2D, mTextureIDs[newTextureID]);
			gl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_MAG_FILTER, GL10.GL_LINEAR);
			gl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_MIN_FILTER, GL10.GL_LINEAR);
			//Use the Android GLUtils to specify a two-dimensional texture image from our bitmap
			GLUtils.texImage2D(GL10.GL_TEXTURE_2D, 0, bitmap, 0);
			//place in the hashmap.
			mTexTable.put(name, newTextureID);
			bitmap.recycle();

		} else {
			return;
		}
	}
	
	/**
	 * Returns w*h pixels row by row with stride w. For example, a 4x2 bitmap gives 8 ints.
	 */
	public static int[] extractPixels(Bitmap src) {
	    int x = 0, y = 0;
	    int w = src.getWidth();
	    int h = src.getHeight();
	    int[] colors = new int[w * h];

	    src.getPixels(colors, 0, w, x, y, w, h);
	    
	    return colors;
	}

	/**
	 * Returns true if the texture was already loaded or loads now. Returns false for null, empty
	 * or unloadable names.
	 */
	public boolean findTexture(String name, GL10 gl, Context context) {
		int index = this.findResourceIndex(name);
		if(index < 0) {
			//load it.
			this.loadTexture(name, context, gl);
			index = findResourceIndex(name);
		}
		if(index >= 0)
			return true;
		else
			return false;
	}
}
