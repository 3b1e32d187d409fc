package com.BrisaVio.Internal;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.Surface;

import com.BrisaVio.ACS1Base;
import com.BrisaVio.FontTexSizes;
import com.BrisaVio.World;

import java.nio.FloatBuffer;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import javax.microedition.khronos.opengles.GL10;

/**
	DrawHelper is an internal class that controls drawing for primitives. Do NOT call things directly here, doing so is very dangerous.
*/
public class DrawHelper {
	/**
	 * This list is static and recreated by every constructor, and DrawAll clears it at the start
	 * of each frame.
	 */
	protected static ArrayList<ACS1Primitive> mUI; // all primitives that are UI go through this set
	
	private LinkedList<DrawLayer> mDrawLayers;
	/**
	 * These are public static fields written by the constructor, so the last DrawHelper created
	 * sets them for every conversion.
	 */
	public static float mScreenW, mScreenH;
	private static float mWorldToScreenXRatio, mWorldToScreenYRatio, mNonZeroXMinAdjust, mNonZeroYMinAdjust; // world to screen #
	private static float mWorldToScreenXRatioOpposite, mWorldToScreenYRatioOpposite, mNonZeroXMinAdjustOpposite, mNonZeroYMinAdjustOpposite; // world to screen #'s for when the screen rotates 90 degrees
	private static float mWorldMinY, mWorldMaxY, mWorldMinX, mWorldMaxX, mWorldHei, mWorldWid; // world related
	private static float mScreenToWorldXRatio, mScreenToWorldYRatio;
	private static float permScreenToWorldXRatio, permScreenToWorldYRatio, permWorldToScreenXRatio, permWorldToScreenYRatio;
	private static boolean mOrientationChanged = false; // tells whether or not the orientation is changed
	private int mDynamicID, mFontID, mActivityOrientation;
	private Bitmap mFontBitmap; // bitmap of the font texture
	private Context mContext;
	private String mCurrentTexture = ""; 
	private GL10 mGL;
	/**
	 * This is the divisor for the gap added after each character, so a larger value packs text
	 * tighter. At font size 30 the default of 15 adds 2 units per character, and 30 adds 1.
	 */
	private float mFontPadding = 15.0f;
	private TextureTable mTextureTable; // texture table that keeps track of all the textures for primitives
	
	/**
	 * <b>DO NOT USE, THIS CLASS IS USED INTERNALLY ONLY.</b>
	 */
	public static void ContextInit(){}
	
	/**
	 * Sets the padding of the built in font. The default padding is 15.
	 * @param padding The desired font padding.
	 */
	public void SetFontPadding(float padding){
		mFontPadding = padding;
	}
	
	/**
	 * <b>DO NOT USE, THIS METHOD IS USED INTERNALLY ONLY.</b>
	 */
	public void SetActivityOrientation(int orient){
		mActivityOrientation = orient;
	}
	
	/**
	 * <b>DO NOT USE, THIS METHOD IS USED INTERNALLY ONLY.</b>
	 */
	public static void SetOrientationChanged(boolean changed){
		mOrientationChanged = changed;
	}
	
	/**
	 * DrawHelper is an internal class that controls drawing for primitives. Do NOT call things directly here, doing so is very dangerous.
	 */
	public DrawHelper(int wid, int hei){
		// These must be set before SetWorldCoordinates, which divides by them.
		mScreenW = wid;
		mScreenH = hei;
		mTextureTable = new TextureTable(); // creates the texture table, the class that keeps track of every bitmap for a primitive
		// The most recently constructed DrawHelper is the one ACS1Primitive and TextLabel call
		// into.
		ACS1Primitive.SetDrawHelper(this); // sets the DrawHelper reference in the base primitive class
		TextLabel.SetDrawHelper(this);
		mUI = new ArrayList<ACS1Primitive>(); // the list of UI primitives
	
		// draw layers!
		mDrawLayers = new LinkedList<DrawLayer>();
		// Layer 0 always exists, which the single-argument Add methods rely on when they call
		// get(0).
		mDrawLayers.add(new DrawLayer()); // add the 1st layer
		mDrawLayers.getLast().mLayerID = 0; // set the layer id
	}
	
	/**
	 * Sets the world coordinates getting the ScreenToWorld and WorldToScreen ratios.
	 * @param maxX, maxY, minX, minY The world bounds.
	 */
	public static void SetWorldCoordinates(float maxX, float maxY, float minX, float minY){
		// This reads mScreenW and mScreenH, so a DrawHelper must already have been constructed
		// with the screen size. A world whose min equals its max gives a zero width or height, and
		// the ratios become infinite.
		mWorldMaxX = maxX;
		mWorldMaxY = maxY;
		mWorldMinX = minX;
		mWorldMinY = minY;
		
		mWorldWid = mWorldMaxX - mWorldMinX;
		mWorldHei = mWorldMaxY - mWorldMinY;
	
		// Each WorldToScreen ratio is pixels per world unit, and each MinAdjust is the world
		// minimum already multiplied by that ratio so the conversions can just subtract it. With
		// an 800 pixel wide screen and a world from -10 to 10, the ratio is 40 and the adjust is
		// -400, so world X 0 lands at pixel 400.
		mWorldToScreenXRatio = mScreenW / mWorldWid; // sets the WorldToScreen ratio in the x and y
		mNonZeroXMinAdjust = mWorldToScreenXRatio * mWorldMinX; // this is the minimum of the x * the ratio
		
		// The Opposite values pair each world axis with the other screen dimension, for when the
		// screen is turned 90 degrees.
		mWorldToScreenXRatioOpposite = mScreenH / mWorldWid;
		mNonZeroXMinAdjustOpposite = mWorldToScreenXRatioOpposite * mWorldMinX;
		
		mWorldToScreenYRatio = mScreenH / mWorldHei;
		mNonZeroYMinAdjust = mWorldToScreenYRatio * mWorldMinY;
		
		mWorldToScreenYRatioOpposite = mScreenW / mWorldHei;
		mNonZeroYMinAdjustOpposite = mWorldToScreenYRatioOpposite * mWorldMinY;
		
		mScreenToWorldXRatio = mWorldWid / mScreenW;
		mScreenToWorldYRatio = mWorldHei / mScreenH;
		// The perm ratios are captured only while the orientation is unchanged. After a rotation
		// the Box2D conversions keep the unrotated ratios, while the plain conversions follow the
		// current ones.
		if(mOrientationChanged == false){
		permScreenToWorldXRatio = mWorldWid / mScreenW;
		permScreenToWorldYRatio = mWorldHei / mScreenH;
		permWorldToScreenYRatio = mScreenH / mWorldHei;
		permWorldToScreenXRatio = mScreenW / mWorldWid;
		}
	}
	
	/**
	 * <b>DO NOT USE, THIS METHOD IS USED INTERNALLY ONLY.</b>
	 */
	static void QuickSort(ArrayList<ACS1Primitive> drawSet){
		// The sort key is the bottom edge, center Y minus half the height. An empty list gives end
		// -1, and the helper returns at once.
		QuickSortHelper(drawSet, 0, drawSet.size() - 1);
	}
	
	private static void QuickSortHelper(ArrayList<ACS1Primitive> drawSet, int start, int end){
		if(start < end){
			int pivotIndex = end;
		
			float pivotValue;
			pivotValue = drawSet.get(end).mCenter.Y - (drawSet.get(end).GetHeight() / 2);
			
			int i = start;
			ACS1Primitive p;
			// Items whose bottom edge is below the pivot's are removed and put at the end of the
			// range, and pivotIndex moves down by one for each.
			while(i != pivotIndex){
				p = drawSet.get(i);
				if(p.mCenter.Y - (p.GetHeight() / 2) < pivotValue ){
					pivotIndex--;
					drawSet.remove(i);
					drawSet.add(end, p);
				} else{
					i++;
				}
		}
		
		QuickSortHelper(drawSet, start, pivotIndex - 1);
		QuickSortHelper(drawSet, pivotIndex + 1, end);
		}
	}

	// recursive helper used by mergeSort
	private static ACS1Primitive[] mergeSortHelper(ACS1Primitive[] array){
		// This merges into the array it was given and returns that same array. Arrays of length 0
		// or 1 come back unchanged.
		if(array.length > 1){
			int elementsInA1 = array.length / 2;
			int elementsInA2 = array.length - elementsInA1;
			ACS1Primitive arr1[] = new ACS1Primitive[elementsInA1];
			ACS1Primitive arr2[] = new ACS1Primitive[elementsInA2];
			int i, j, k;
			for(i = 0; i < elementsInA1; i++)
				arr1[i] = array[i];
			for(i = elementsInA1; i < elementsInA1 + elementsInA2; i++)
				arr2[i - elementsInA1] = array[i];
			arr1 = mergeSortHelper(arr1);
			arr2 = mergeSortHelper(arr2);
			i = 0; j = 0; k = 0;
			while(arr1.length != j && arr2.length != k){
				if(arr1[j].GetCenterY() >= arr2[k].GetCenterY()){
					array[i] = arr1[j];
					i++;
					j++;
				} else{
					array[i] = arr2[k];
					i++;
					k++;
				}
			}
			while(arr1.length != j){
				array[i] = arr1[j];
				i++;
				j++;
			}
			while(arr2.length != k){
				array[i] = arr2[k];
				i++;
				k++;
			}
		
			return array;
		}
		return array;
	}
	
	/**
	 * <b>DO NOT USE, THIS METHOD IS USED INTERNALLY ONLY.</b>
	 */
	static void mergeSort(List<ACS1Primitive> drawList){
		// This sorts by GetCenterY in descending order, so centers 1, 5, 3 become 5, 3, 1.
		int i, j, k, numElements;
		numElements = drawList.size();
		ACS1Primitive[] copyArray = new ACS1Primitive[drawList.size()]; 
		if(drawList.size() > 1){ // only sort when there are at least 2
			int elementsInA1 = drawList.size() / 2; // sets the elements in array 1
			int elementsInA2 = drawList.size() - elementsInA1; // sets the elements in array 2
			ACS1Primitive[] arr1 = new ACS1Primitive[elementsInA1]; // first array's length is the first size
			ACS1Primitive[] arr2 = new ACS1Primitive[elementsInA2]; // second array's length is the second size
			for(i = 0; i < elementsInA1; i++) // fills the first half
				arr1[i] = drawList.get(i);
			for(i = elementsInA1; i < elementsInA1 + elementsInA2; i++) // fills the second half
				arr2[i - elementsInA1] = drawList.get(i);
			arr1 = DrawHelper.mergeSortHelper(arr1); // recursively divides these arrays
			arr2 = DrawHelper.mergeSortHelper(arr2); // recursively divides these too
			i = 0; j = 0; k = 0; // initial values
			while((arr1.length != j) && (arr2.length != k)){ // while both arrays still have elements
				if(arr1[j].GetCenterY() >= arr2[k].GetCenterY()){ // >= keeps equal items in their order
					copyArray[i] = arr1[j];
					i++;
					j++;
				} else{
					copyArray[i] = arr2[k];
					i++;
					k++;
				}
			}
			while(arr1.length != j){ // while the first array isn't done
				copyArray[i] = arr1[j];
				i++;
				j++;
			}
			while(arr2.length != k){ // while the second array isn't done
				copyArray[i] = arr2[k];
				i++;
				k++;
			}
		}
		// The list is rebuilt from copyArray, so drawList must support clear and add.
		drawList.clear(); // clear the array list
		for(i = 0; i < numElements; i++){ // add everything from the copy array which now has the sorted list
			drawList.add(copyArray[i]); // adds it!
		}
	}
	
	
	/**
	* Sets whether or not a layer is sorted by the primitive's center Y.
	* @param toDraw Whether you want the layer to draw by Y position of the primitive. 
	* @param layer The layer you want to set the layer for.
	*/
	public void SetDrawByY(boolean toDraw, int layer){
		// Missing layers are created on demand here, as in AddEmitter and AddToSet.
		// AddDynamicScoreboard with a layer does not grow the list; it returns false for an index
		// out of range.
		if(layer > (mDrawLayers.size() - 1))
			AddUpToLayer(layer);
		mDrawLayers.get(layer).SetDrawByY(toDraw);
	}

	/**
	* <b>DO NOT USE, THIS METHOD IS USED INTERNALLY ONLY.</b>
	*/
	public void UpdateVertexCoords(){
		int num = mDrawLayers.size();
		for(int i = 0; i < num; i++)
			mDrawLayers.get(i).UpdateVertexCoords();
	}
	
	/**
	* Adds the layers up to the desired layer. In reality, this isn't needed because if anything e.g. a primitive was added to a layer that didn't exist it would automatically create it.</br> 
	* If every single primitive is needed to be on it's own layer for some reason.
	* @param maxLayer The max layer you want to go up to. Thus, if you wanted to have 5 layers, maxLayer would be 4, because they start at 0.</br>
	*/
	public void AddUpToLayer(int maxLayer){
		// This grows the list until maxLayer is a valid index, and each new layer's ID equals its
		// index. With 2 layers and maxLayer 4, num is 2, so three layers with IDs 2, 3 and 4 are
		// added.
		if(mDrawLayers.size() < maxLayer + 1){
			int num = maxLayer - mDrawLayers.size();
			for(int i = 0; i < num + 1; i++){
				mDrawLayers.add(new DrawLayer());
				mDrawLayers.getLast().mLayerID = (mDrawLayers.size() - 1);
			}
		}
	}
	
	/**
	* Sets a specific layer to be hidden. 
	* @param layer The layer you want to hide
	*/
	public void HideLayer(int layer){ // hides an entire layer
		// An out-of-range layer is ignored. The layer is hidden by emptying it through
		// RemoveAllFromSet, the same call RemoveAllFromLayer makes.
		if(layer < mDrawLayers.size()){
			if(mDrawLayers != null){
				mDrawLayers.get(layer).RemoveAllFromSet();
			}
		}
	}
	
	/**
	 * <b>DO NOT USE, THIS METHOD IS USED INTERNALLY ONLY.
	 * Use either AddDynamicScoreboard(board, 0) or AddDynamicScoreboard(board)</b>
	 */
	protected boolean AddDynamicScoreboard(DynamicScoreBoard board) {
		boolean added = false;
		if(mDrawLayers == null){}
		else{
				added  = mDrawLayers.get(0).AddDynamicScoreboard(board);
			}
		return added;
	}
	
	/**
	 * Adds a dynamic scoreboard to the given layer.
	 * @param board The dynamic scoreboard to add.
	 * @param layer The layer you want to add it to
	 * @return Whether or not the scoreboard was added.
	 */
	protected boolean AddDynamicScoreboard(DynamicScoreBoard board, int layer) {
		boolean added = false;
		if(layer < mDrawLayers.size())
		added  = mDrawLayers.get(layer).AddDynamicScoreboard(board);
		return added;
	}
	
	/**
	 * <b>DO NOT USE, THIS METHOD IS USED INTERNALLY ONLY.</b>
	 */
	protected boolean RemoveDynamicScoreboard(DynamicScoreBoard board){
		boolean removed = false;
		if(mDrawLayers == null) {}
		else {
				// This looks up the board's mCurrLayer, so that layer must still be in the list.
				removed  = mDrawLayers.get(board.mCurrLayer).RemoveDynamicScoreboard(board);
			}
		return removed;
	}
	
	/**
	 * <b>DO NOT USE, THIS METHOD IS USED INTERNALLY ONLY.
	 * Use either AddEmitter(pEmitter, 0) or AddEmitter(pEmitter)</b>
	 */
	protected boolean AddEmitter(ACS1Emitter pEmitter) {
		boolean added = false;
		if(mDrawLayers == null){}
		else{
				added = mDrawLayers.get(0).AddEmitter(pEmitter);
			}
		return added;
	}
	
	/**
	 * Adds an emitter to this layer, will automatically draw all its particles on this layer.
	 * @param pEmitter The emitter to add.
	 * @param layer The layer you want it to add to.
	 * @return Whether or not the emitter was added.
	 */
	protected boolean AddEmitter(ACS1Emitter pEmitter, int layer) {
		boolean added = false;
		if(mDrawLayers == null){}
		else{
			if(layer >= mDrawLayers.size())
				AddUpToLayer(layer);
			added = mDrawLayers.get(layer).AddEmitter(pEmitter);
			}
		return added;
	}
	
	/**
	 * <b>DO NOT USE, THIS METHOD IS USED INTERNALLY ONLY.</b>
	 */
	protected boolean RemoveEmitter(ACS1Emitter pEmitter){
		boolean removed = false;
		if(mDrawLayers == null) {}
		else {
				removed  = mDrawLayers.get(pEmitter.mCurrLayer).RemoveEmitter(pEmitter);
			}
		return removed;
	}

	/**
	 * <b>DO NOT USE, THIS METHOD IS USED INTERNALLY ONLY.
	 * Use either AddToSet(primitive, layer) or AddToSet(primitive)</b>
	 */
	protected boolean AddToSet(ACS1Primitive primitive) {
		boolean added = false;
		if(mDrawLayers == null){}
		else{
			added = mDrawLayers.get(0).AddToSet(primitive);
			}
		return added;
	}
	
	/**
	 * <b>DO NOT USE, THIS METHOD IS USED INTERNALLY ONLY.</b>
	 */
	protected boolean AddToSet(ACS1Primitive primitive, int layer) {
		boolean added = false;
		if(mDrawLayers == null){}
		else{
			if(layer >= mDrawLayers.size())
				AddUpToLayer(layer + 1);
			added = mDrawLayers.get(layer).AddToSet(primitive);
		}
		return added;
	}
	
	/**
	 * <b>DO NOT USE, THIS METHOD IS USED INTERNALLY ONLY.</b>
	 */
	protected boolean RemoveFromSet(ACS1Primitive primitive) {
		boolean removed = false;
		if(mDrawLayers == null){}
		else{
				removed = mDrawLayers.get(primitive.mCurrLayer).RemoveFromSet(primitive); // remove em
			}
		return removed;
	}
	
	/**
	 * Removes all primitives in all layers, completely clears the screen. This is a function that's used rarely.
	 */
	public void RemoveAllFromSet(){
		for(DrawLayer p : mDrawLayers){
			p.RemoveAllFromSet();
		}
	}
	
	/**
	 * Removes all primitives from the given layer.
	 * @param layer The layer you want to remove all primitives from.
	 */
    public void RemoveAllFromLayer(int layer){
        if(mDrawLayers != null){
            if(layer < mDrawLayers.size())
                mDrawLayers.get(layer).RemoveAllFromSet();
        }
    }

	/**
	 * <b>DO NOT USE, THIS METHOD IS USED INTERNALLY ONLY.</b>
	 */
	protected void TopOfDrawSet(ACS1Primitive primitive) {
		if(mDrawLayers != null)
				mDrawLayers.get(primitive.mCurrLayer).TopOfDrawSet(primitive);
		
	}
	
	/**
	 * <b>DO NOT USE, THIS METHOD IS USED INTERNALLY ONLY.</b>
	 */
	protected int GetDrawIndex(ACS1Primitive primitive) {
		// -1 is returned when there is no layer list.
		int index = -1;
		if(mDrawLayers == null){}
		else
			index = mDrawLayers.get(primitive.mCurrLayer).GetDrawIndex(primitive);
		return index;
	}

	/**
	 * <b>DO NOT USE, THIS METHOD IS USED INTERNALLY ONLY.</b>
	 */
	protected void SetAbove(ACS1Primitive toBeAbove, ACS1Primitive toBeBelow) {
		// Nothing happens when the two primitives are on different layers; order only changes
		// within one layer.
		if(mDrawLayers != null)
			if(toBeAbove.mCurrLayer == toBeBelow.mCurrLayer)
				mDrawLayers.get(toBeBelow.mCurrLayer).SetAbove(toBeAbove, toBeBelow);
	}
	
	/**
	 * <b>DO NOT USE, THIS METHOD IS USED INTERNALLY ONLY.</b>
	 */
	protected void SetBelow(ACS1Primitive toBeBelow, ACS1Primitive toBeAbove) {
		if(mDrawLayers != null)
			if(toBeAbove.mCurrLayer == toBeBelow.mCurrLayer)
				mDrawLayers.get(toBeBelow.mCurrLayer).SetBelow(toBeBelow, toBeAbove);
	}
	
	/**
	 * <b>DO NOT USE, THIS METHOD IS USED INTERNALLY ONLY.</b>
	 */
	protected void DrawSooner(ACS1Primitive primitive) {
		if(mDrawLayers != null)
			mDrawLayers.get(primitive.mCurrLayer).DrawSooner(primitive);
	}
	
	/**
	 * <b>DO NOT USE, THIS METHOD IS USED INTERNALLY ONLY.</b>
	 */
	protected void DrawLater(ACS1Primitive primitive) {
		if(mDrawLayers != null)
			mDrawLayers.get(primitive.mCurrLayer).DrawLater(primitive);
	}
	/**
	 * <b>DO NOT USE, THIS METHOD IS USED INTERNALLY ONLY.</b>
	 */
	protected void DrawSooner(ACS1Primitive primitive, int howMuchSooner){
		if(mDrawLayers != null)
			mDrawLayers.get(primitive.mCurrLayer).DrawSooner(primitive, howMuchSooner);
	}
	
	/**
	 * <b>DO NOT USE, THIS METHOD IS USED INTERNALLY ONLY.</b>
	 */
	protected void DrawLater(ACS1Primitive primitive, int howMuchLater){
		if(mDrawLayers != null)
			mDrawLayers.get(primitive.mCurrLayer).DrawLater(primitive, howMuchLater);
	}
	
	/**
	 * <b>DO NOT USE, THIS METHOD IS USED INTERNALLY ONLY.</b>
	 */
	public void DrawAll(float scale, Vector2 camPosition, Vector2 dragScreen, float moveX, float moveY){
        mUI.clear();
		// The camera move, the drag and then the zoom are multiplied into the current matrix in
		// that order, so the zoom works about the already moved origin and the z scale of 0
		// flattens depth. With the orientation changed the drag axes are swapped, and for any
		// rotation other than ROTATION_0 the drag's Y, now used as screen X, is negated.
		mGL.glTranslatef(moveX, moveY, 0); // moves the camera
        if(mOrientationChanged == false)
        	mGL.glTranslatef(dragScreen.X, dragScreen.Y, 0);
        else {
        	if(mActivityOrientation == Surface.ROTATION_0)
        		mGL.glTranslatef(dragScreen.Y, dragScreen.X, 0);
        	else
        		mGL.glTranslatef(-dragScreen.Y, dragScreen.X, 0);
		}
		mGL.glScalef(scale, scale, 0); // scale is the current camera zoom level
		
		int num = mDrawLayers.size();
		// Layers are drawn in index order, so a higher layer is drawn after a lower one.
		for(int i = 0; i < num; i++){
			mDrawLayers.get(i).DrawAll();// draw all the layers
		}
	}

	/**
	 * <b>DO NOT USE, THIS METHOD IS USED INTERNALLY ONLY.</b>
	 */
	public void TravelAll(){
		int num = mDrawLayers.size();
		for(int i = 0; i < num; i++)
			mDrawLayers.get(i).TravelAll();
	}

	/**
	 * <b>DO NOT USE, THIS METHOD IS USED INTERNALLY ONLY.</b>
	 */
	public void setupGL(GL10 gl, Context context){
		// An existing context is kept here and only setupContext replaces it. DrawLayer.mGL is
		// static, so every layer shares this GL.
		mGL = gl;
		if(mContext == null) // if the current context is null, set it.
			mContext = context;
		DrawLayer.mGL = gl;
	}
	
	/**
	 * <b>DO NOT USE, THIS METHOD IS USED INTERNALLY ONLY.</b>
	 */
	public void setupContext(Context context){
		mContext = context;
	}
	
	/**
	 * <b>DO NOT USE, THIS METHOD IS USED INTERNALLY ONLY.</b>
	 */
	public void LoadTexture(String name){
		mTextureTable.findTexture(name, mGL, mContext);
	}
	/**
	 * <b>DO NOT USE, THIS METHOD IS USED INTERNALLY ONLY.</b>
	 */
	protected boolean BindTexture(String texName) {
		boolean found = false;
		// A null or empty name binds nothing and returns false.
		if(texName != null && ! texName.equals("")) // if the tex name isn't null AND isn't EMPTY
				found = mTextureTable.findTexture(texName, mGL, mContext);
		if(found){ // the bitmap was found
			mGL.glBindTexture(GL10.GL_TEXTURE_2D, mTextureTable.mTextureIDs[mTextureTable.findResourceIndex(texName)]);
			// This is recorded so drawTexture can skip rebinding the same texture.
			mCurrentTexture = texName;
		}
		return found;
	}
	
	/**
	 * <b>DO NOT USE, THIS METHOD IS USED INTERNALLY ONLY.</b>
	 */
	protected boolean BindFontTexture(boolean isDynamic, float fontSize){
		boolean found = false;
		boolean smallFont = false;
		// Fonts at or below 4% of the world's maximum X use the small texture. With a world
		// maximum X of 100, that means a font size of 4 or less.
		if(fontSize <= (World.WorldMax().X * 0.04f))
			smallFont = true;
		if(isDynamic) {// dynamic?
			if(smallFont == true)
				found = mTextureTable.findTexture("dynamicscoretextsmall", mGL, mContext);
			else
				found = mTextureTable.findTexture("dynamicscoretext", mGL, mContext);
			mDynamicID = mTextureTable.findResourceIndex(smallFont ? "dynamicscoretextsmall" : "dynamicscoretext");	
		
			if(found){
				mGL.glBindTexture(GL10.GL_TEXTURE_2D, mTextureTable.mTextureIDs[mDynamicID]);
				mCurrentTexture = smallFont ? "dynamicscoretextsmall" : "dynamicscoretext";
			}
		}else{
			if(mFontBitmap == null){ // first time, get the font
				if(smallFont == true){
					found = mTextureTable.findTexture("defaultfontsmall", mGL, mContext);
					mFontID = mTextureTable.findResourceIndex("defaultfontsmall");
				}else{
					found = mTextureTable.findTexture("defaultfont", mGL, mContext);
					mFontID = mTextureTable.findResourceIndex("defaultfont");
				}
			}
			if(found){ // bind it
				mGL.glBindTexture(GL10.GL_TEXTURE_2D, mTextureTable.mTextureIDs[mFontID]);
				if(smallFont == true)
					mCurrentTexture = "defaultfontsmall";
				else
					mCurrentTexture = "defaultfont";
			}
		}
		return found;
	}
	/**
	 * <b>DO NOT USE, THIS METHOD IS USED INTERNALLY ONLY.</b>
	 */
	protected boolean BindTexture(ACS1Emitter emitter){
		boolean found = false;
		if(emitter.GetDefaultTexture() != null)
		found = mTextureTable.findTexture(emitter.GetDefaultTexture(), mGL, mContext);
		if(found){
			mGL.glBindTexture(GL10.GL_TEXTURE_2D, mTextureTable.mTextureIDs[mTextureTable.findResourceIndex(emitter.GetDefaultTexture())]);
				mCurrentTexture = emitter.GetDefaultTexture();
		}
		return found;
	}

	/**
	 * <b>DO NOT USE, THIS METHOD IS USED INTERNALLY ONLY.</b>
	 */
	public void DeleteTexture(String texname){
		mTextureTable.deleteTexture(texname, mGL);
	}
	
	/**
	 * <b>DO NOT USE, THIS METHOD IS USED INTERNALLY ONLY.</b>
	 */
	public void ClearTable(){
		mTextureTable.ClearTable(mContext,mGL);
		mFontBitmap = null;
	}
	
	/**
	 * <b>DO NOT USE, THIS METHOD IS USED INTERNALLY ONLY.</b>
	 */
	public static float WorldToScreenX(float coord){
		return (mWorldToScreenXRatio * coord) - mNonZeroXMinAdjust;
	}
	
	/**
	 * <b>DO NOT USE, THIS METHOD IS USED INTERNALLY ONLY.</b>
	 */
	public static float Box2DWorldToScreenX(float coord){
		// This uses the permanent ratio together with the current mNonZeroXMinAdjust.
		return (permWorldToScreenXRatio * coord) - mNonZeroXMinAdjust;
	}
	
	/**
	 * <b>DO NOT USE, THIS METHOD IS USED INTERNALLY ONLY.</b>
	 */
	public static float WorldToScreenXOpposite(float coord){
		return (mWorldToScreenXRatioOpposite * coord) - mNonZeroXMinAdjustOpposite;
	}
	
	/**
	 * <b>DO NOT USE, THIS METHOD IS USED INTERNALLY ONLY.</b>
	 */
	public static float WorldToScreenY(float coord){
		// With the orientation changed the result is mirrored against the screen height. With a
		// height of 480, a value that would map to 100 maps to 380.
		return (mOrientationChanged == false) ? ((mWorldToScreenYRatio * coord) - mNonZeroYMinAdjust) : mScreenH - ((mWorldToScreenYRatio * coord) - mNonZeroYMinAdjust);
	}
	
	/**
	 * <b>DO NOT USE, THIS METHOD IS USED INTERNALLY ONLY.</b>
	 */
	public static float Box2DWorldToScreenY(float coord){
		return (permWorldToScreenYRatio * coord) - mNonZeroYMinAdjust;
	}
	
	/**
	 * <b>DO NOT USE, THIS METHOD IS USED INTERNALLY ONLY.</b>
	 */
	public static float WorldToScreenYOpposite(float coord){
		return (mWorldToScreenYRatioOpposite * coord) - mNonZeroYMinAdjustOpposite;
	}
	
	/**
	 * <b>DO NOT USE, THIS METHOD IS USED INTERNALLY ONLY.</b>
	 */
	public static float WorldToScreenWidth(float wid){
		return (mWorldToScreenXRatio * wid);
	}
	
	/**
	 * <b>DO NOT USE, THIS METHOD IS USED INTERNALLY ONLY.</b>
	 */
	public static float Box2DWorldToScreenWidth(float wid){
		return (permWorldToScreenXRatio * wid);
	}
	
	/**
	 * <b>DO NOT USE, THIS METHOD IS USED INTERNALLY ONLY.</b>
	 */
	public static float WorldToScreenWidthOpposite(float wid){
		return (mWorldToScreenXRatioOpposite * wid);
	}
	
	/**
	 * <b>DO NOT USE, THIS METHOD IS USED INTERNALLY ONLY.</b>
	 */
	public static float WorldToScreenHeight(float hei){
		return (mWorldToScreenYRatio * hei);
	}
	
	/**
	 * <b>DO NOT USE, THIS METHOD IS USED INTERNALLY ONLY.</b>
	 */
	public static float Box2DWorldToScreenHeight(float hei){
		return (permWorldToScreenYRatio* hei);
	}
	
	/**
	 * <b>DO NOT USE, THIS METHOD IS USED INTERNALLY ONLY.</b>
	 */
	public static float WorldToScreenHeightOpposite(float hei){
		return (mWorldToScreenYRatioOpposite * hei);
	}
	
	/**
	 * <b>DO NOT USE, THIS METHOD IS USED INTERNALLY ONLY.</b>
	 */
	public static float ScreenToWorldX(float x){
		// With the orientation changed the world axes are swapped, so the X conversion adds the
		// world's minimum Y instead of its minimum X. ScreenToWorldY and both Box2D versions make
		// the same swap.
		return (mOrientationChanged == false) ? (mScreenToWorldXRatio * x) + mWorldMinX : (mScreenToWorldXRatio * x) + mWorldMinY;
	}
	
	/**
	 * <b>DO NOT USE, THIS METHOD IS USED INTERNALLY ONLY.</b>
	 */
	public static float Box2DScreenToWorldX(float x){
		return (mOrientationChanged == false) ? (permScreenToWorldXRatio * x) + mWorldMinX : (permScreenToWorldXRatio * x) + mWorldMinY;
	}
	
	/**
	 * <b>DO NOT USE, THIS METHOD IS USED INTERNALLY ONLY.</b>
	 */
	public static float Box2DScreenToWorldY(float y){
		return (mOrientationChanged == false) ? (permScreenToWorldYRatio * y) + mWorldMinY : (permScreenToWorldYRatio * y) + mWorldMinX;
	}
	
	/**
	 * <b>DO NOT USE, THIS METHOD IS USED INTERNALLY ONLY.</b>
	 */
	public static float ScreenToWorldY(float y){
		return (mOrientationChanged == false) ? (mScreenToWorldYRatio * y) + mWorldMinY : (mScreenToWorldYRatio * y) + mWorldMinX;
	}
	
	/**
	 * <b>DO NOT USE, THIS METHOD IS USED INTERNALLY ONLY.</b>
	 */
	public static float ScreenToWorldWidth(float x){
		return (mScreenToWorldXRatio * x);
	}
	
	/**
	 * <b>DO NOT USE, THIS METHOD IS USED INTERNALLY ONLY.</b>
	 */
	public static float ScreenToWorldHeight(float y){
		return (mScreenToWorldYRatio * y);
	}
	
	/**
	 * <b>DO NOT USE, THIS METHOD IS USED INTERNALLY ONLY.</b>
	 */
	protected void DrawTextLabel(Vector2 center, String label, ACS1Color color, ACS1Base.TextAlignment alignment, float fontSize, TextLabel lbl, float rotate) {		
		// Loading the identity drops the camera move and zoom applied in DrawAll. A label attached
		// to a UI primitive therefore stays fixed on screen.
		if(lbl.mAttachedPrimitive != null)
			if(lbl.mAttachedPrimitive.mIsUIPrimitive)
				mGL.glLoadIdentity(); // only for an actual ui primitive
		
		BindFontTexture(false, fontSize);
		if(label != null){
			int len = label.length(), limit;
			int lastNewLine = -999; // index just past the first new line, -999 when there is none
			float X, Y;
			if(mOrientationChanged == false){
				X = center.X;
				Y = center.Y;
			}else {
				// For ROTATION_0 the label center maps to (WorldMax.Y - Y, X); with a world
				// maximum of (100, 60), a center of (10, 20) becomes (40, 10). Otherwise it maps
				// to (Y, WorldMax.X - X), which gives (20, 90).
				if(mActivityOrientation == Surface.ROTATION_0){
					float temp = center.X;
					X = World.WorldMax().Y - center.Y;
					Y = temp;
				}else{
					float temp = center.X;
					X = center.Y;
					Y = World.WorldMax().X - temp;
				}
			}
			float fontY = Y;
			float fontX = X + (fontSize / 9.0f);
			float lineCounter = 0;
			float lineWidth;
			boolean changedColor = false;
			// This counts the newlines and records the index just past the first one. The count
			// centers the block vertically, and the index bounds the first line's width.
			for(int i = 0; i < len; i++){
				if(label.charAt(i) == '\n'){
					if(lastNewLine == -999)
						lastNewLine = i + 1;
					lineCounter++;
				}
			}
			lineWidth = fontSize;
			if(lastNewLine == -999){
				limit = len;
			}else{
				limit = lastNewLine - 1;
			}
			// lineWidth estimates the first line's width: fontSize for the first character, then the
			// same advance the drawing loop uses for each further character.
			char c;
			// first, get the length of the first line
			for(int k = 1; k < limit; k++){
				c = label.charAt(k); // get the character
				lineWidth += (fontSize / 1.5f);
				// FontTexSizes.fonts is indexed by the character's code, so every character in the
				// label must fall within that table.
				lineWidth -= (fontSize - (fontSize / FontTexSizes.fonts[c])); // adjusted sprite width for the length!
				if(mFontPadding !=0){
					lineWidth += (fontSize / mFontPadding);
				}
			}
			switch(alignment){
			case Left:
				fontX = X;
				break;
			case Center:
				fontX = X - (lineWidth * 0.5f); // - half the width
				break;
			case Right:
				fontX = X - lineWidth; // move the initial X back
				break;
			default:
				break;
			}
	
			// Raising the start by half a font size per newline, then lowering by a full size at
			// each newline, centers the block on Y. With three lines at font size 20, the lines
			// sit at Y+20, Y and Y-20.
			fontY += (lineCounter * fontSize / 2); // move the Y up for the extra lines
			if(color.equals(ACS1Color.White) == false)
			{
				float alpha = color.A / 255.0f;
				float red = color.R / 255.0f;
				float green = color.G / 255.0f;
				float blue = color.B / 255.0f;
				mGL.glColor4f(red * alpha, green * alpha, blue * alpha, alpha);
				changedColor = true;
			}
			mGL.glPushMatrix();
			if(rotate != 0){
		       // Translate, rotate, translate back turns the whole label around the point X, Y.
		       mGL.glTranslatef(X, Y, 0);
		       mGL.glRotatef(rotate, 0, 0, 1);
			   mGL.glTranslatef(-X, -Y, 0);
			}
		for(int i = 0; i < len; i++){
			c = label.charAt(i); // get the current character
			int col, row; // cell in the font sprite sheet
			// The font sheet is 10 columns wide and the cell index is col + row * 10. For example,
			// 'M' is column 2 of row 1, which is index 12.
			if(c >= 'A' && c <= 'J'){ // upper case
				col = c - 'A'; // letter 0-based index
				row = 0;
			}else if(c >= 'K' && c <= 'T'){ // upper case
				col = c - 'A' - 10;
				row = 1;
			}else if(c >= 'U' && c <= 'Z'){ // upper case
				col = c - 'A' - 20;
				row = 2;
			} else if(c >= 'a' && c <= 'j'){ // lower case
				col = c - 'a'; // letter 0-based index
				row = 3;
			} else if(c >= 'k' && c <= 't'){ // lower case
				col = c - 'a' - 10;
				row = 4;
			} else if(c >= 'u' && c <= 'z'){ // lower case
				col = c - 'a' - 20;
				row = 5;
			}else if(c >= ' ' && c <= '*'){ // symbols
				col = c - '!'; // it starts from '!'
				row = 6;
				if(c == ' '){
					col = 9; // blank cell
					row = 9;
				}
			}else if(c >= '+' && c <= '/'){
				col = c - '+';
				row = 7;
			}else if(c >= '0' && c <= '9'){ // numbers
				col = c - '0'; // it starts from 0 ('0' = 0)
				row = 8;
			}else if(c >= ':' && c <= '@'){
					col = c - ':';
					row = 9;
			}else if(c == '\n'){
				// At each newline the width of the following line is measured from lastNewLine, so
				// the alignment is applied again for every line. Nothing is drawn for the newline
				// itself.
				int stringLen = -999;
				fontY -= fontSize; // move it down
				int line = lastNewLine + 1;
				// get the length of the next line
				for(int j = lastNewLine; j < len; j++){
					if(label.charAt(j) == '\n'){
						stringLen = j - lastNewLine;
						lastNewLine = j + 1;
						j = len; // used to break out
					}
				}
				if(stringLen == -999){
					limit = len;
				}else{
					limit = line + stringLen;
				}
				lineWidth = fontSize;
				for(int k = line - 1; k < limit - 1; k++){
				char charTmp = label.charAt(k);
				lineWidth += (fontSize / mFontPadding);
				lineWidth -= (fontSize - (fontSize / FontTexSizes.fonts[charTmp]));
				lineWidth += (fontSize / 1.5f);
				}
				switch(alignment){
				case Left:
					fontX = X;
					break;
				case Center:
					fontX = X - (lineWidth * 0.5f); // - half the width
					break;
				case Right:
					fontX = X - lineWidth; // move the initial X back
					break;
				default:
					break;
				}
				continue; // nothing to draw for a new line
			}else{ col = 9; row = 9; } // anything else is drawn blank
			mGL.glPushMatrix();
			mGL.glTranslatef(fontX, fontY - (fontSize/2), 0);
			mGL.glEnableClientState (GL10.GL_VERTEX_ARRAY);
			mGL.glEnableClientState(GL10.GL_TEXTURE_COORD_ARRAY);
			mGL.glVertexPointer (3, GL10.GL_FLOAT, 0, lbl.GetVertexBuffer());
			mGL.glTexCoordPointer (2, GL10.GL_FLOAT, 0, TextLabel.mSpriteFormat.mSpriteTexBuffer[col + row * 10]);
			mGL.glDrawArrays (GL10.GL_TRIANGLE_STRIP, 0, 4);
			mGL.glDisableClientState (GL10.GL_VERTEX_ARRAY);
			mGL.glDisableClientState(GL10.GL_TEXTURE_COORD_ARRAY);
			mGL.glPopMatrix();
			// Each character advances by fontSize / 1.5, plus fontSize / mFontPadding, minus
			// (fontSize - fontSize / fonts[c]). With fontSize 30, padding 15 and a table value of
			// 1 that is 20 + 2 - 0 = 22; a table value of 2 gives 20 + 2 - 15 = 7.
			fontX += (fontSize / 1.5f);
			fontX += (fontSize /mFontPadding);
			fontX -= (fontSize - (fontSize / FontTexSizes.fonts[c])); // adjust this, so each character takes the right amount of room
		}
			mGL.glPopMatrix();
			if(changedColor)
					mGL.glColor4f(1.0f, 1.0f, 1.0f, 1.0f); // reset the color!
		}
	}
	
	/**
	 * <b>DO NOT USE, THIS METHOD IS USED INTERNALLY ONLY.</b>
	 */
	protected void DrawTextLabelScore(Vector2 center, String score, ACS1Color color, ACS1Base.TextAlignment alignment, float fontSize, TextLabel lbl, int rotate) {	
		// score must not be null, since its length is read straight away.
		int len = score.length();
		float X, Y;
		if(mOrientationChanged == false){
			X = center.X;
			Y = center.Y;
		}else {
			if(mActivityOrientation == Surface.ROTATION_0){
				float temp = center.X;
				X = World.WorldMax().Y - center.Y;
				Y = temp;
			}else{
				float temp = center.X;
				X = center.Y;
				Y = World.WorldMax().X - temp;
			}
		}
		// Score digits use a fixed advance of fontSize / 1.5 with no per-character table. For
		// "123" at font size 30 the width is 30 + 2 * 20 = 70, so Center starts 35 units left of
		// X.
		float spacer = 1.5f;
		float textWidth = 0.0f;
		float fontX = X;
		float row = 0;
		float col = 0;
		boolean changedColor = false;
		textWidth = fontSize;
		// first, get the length
		for(int k = 1; k < len; k++){
			textWidth += (fontSize / spacer);
		}
		
		switch(alignment){
		case Left:
			break;
		case Center:
			fontX -= (textWidth * 0.5f); // - half the width
			break;
		case Right:
			fontX -= textWidth; // move the initial X back
			break;
		default:
			break;
		}
		if(color.equals(ACS1Color.White) == false)
		{
			float alpha = color.A / 255.0f;
			float red = color.R / 255.0f;
			float green = color.G / 255.0f;
			float blue = color.B / 255.0f;
			mGL.glColor4f(red * alpha, green * alpha, blue * alpha, alpha);
			changedColor = true;
		}
		mGL.glPushMatrix();
		if(rotate != 0){
			mGL.glTranslatef(X, Y, 0);
			mGL.glRotatef(rotate, 0, 0, 1);
			mGL.glTranslatef(-X, -Y, 0);
		}
	for(int i = 0; i < len; i++){
		char c = score.charAt(i); // get the current character
		// The score sheet is four columns wide and the cell is col + row * 4. For example, '9' is
		// column 1 of row 2, which is cell 9.
		if(c >= '0' && c <= '3'){
			col = c - '0'; // digit 0-based index
			row = 0;
		}else if(c >= '4' && c <= '7'){
			col = c - '0' - 4;
			row = 1;
		}else if(c >= '8' && c <= '9'){
			col = c - '0' - 8;
			row = 2;
		} 
		else{ col = 3; row = 3; } // anything else is drawn blank
		mGL.glPushMatrix();
		mGL.glTranslatef(fontX, Y - (fontSize/2), 0);
		mGL.glEnableClientState (GL10.GL_VERTEX_ARRAY);
		mGL.glEnableClientState(GL10.GL_TEXTURE_COORD_ARRAY);
		mGL.glVertexPointer (3, GL10.GL_FLOAT, 0, lbl.GetVertexBuffer());
		mGL.glTexCoordPointer (2, GL10.GL_FLOAT, 0, DynamicScoreBoard.mScoreSpriteFormat.mSpriteTexBuffer[(int) col + ((int)(4.0f * row))]);
		mGL.glDrawArrays (GL10.GL_TRIANGLE_STRIP, 0, 4);
		mGL.glDisableClientState (GL10.GL_VERTEX_ARRAY);
		mGL.glDisableClientState(GL10.GL_TEXTURE_COORD_ARRAY);
		mGL.glPopMatrix();
		fontX += (fontSize / spacer);
		
	}
		mGL.glPopMatrix();
		if(changedColor)
		   mGL.glColor4f(1.0f, 1.0f, 1.0f, 1.0f); // reset the color!
	}
	
	/**
	 * <b>DO NOT USE, THIS METHOD IS USED INTERNALLY ONLY.</b>
	 */
	protected boolean DrawParticleTexture(float dcX, float dcY, int rad, ACS1Color color, ACS1Particle prim) {		
		boolean changedColor = false;
		ACS1Primitive attachedP = prim.GetAttachedPrimitive();
		int dcH, dcW;
		dcH = rad * 2;
		dcW = rad * 2;
		if(color.equals(ACS1Color.White) == false)
		{
			float alpha = color.A / 255.0f;
			float red = color.R / 255.0f;
			float green = color.G / 255.0f;
			float blue = color.B / 255.0f;
			mGL.glColor4f(red * alpha, green * alpha, blue * alpha, alpha);
			changedColor = true;
		}
		if(attachedP != null){
			float rotate = attachedP.GetRotateAngle();
			// This applies the same quarter turn as drawTexture for a changed orientation.
			if(mOrientationChanged == true){
				if(mActivityOrientation == Surface.ROTATION_0){ // rotated left
					rotate += 90;
				}else{ // rotated right
					rotate = rotate - 90;
				}
			}
			// particles that aren't alive are drawn fully transparent
			if(prim.IsAlive() == false){ // the particle isn't alive
				// Under the GL_ONE, GL_ONE_MINUS_SRC_ALPHA blend, an all-zero color leaves the
				// target pixels unchanged. A dead particle still goes through the draw calls but
				// shows nothing.
				mGL.glColor4f(0.0f, 0.0f, 0.0f, 0);
				changedColor = true;
			}
			// On the first frame of an unborn particle whose parent is rotated, the angle and the
			// particle's offset from the parent's center are stored. Later frames take the next
			// branch and reuse them, so the particle keeps the rotation it was spawned with.
			if((attachedP.GetRotateAngle() != 0) && (prim.IsBorn() == false) && (prim.IsRotatingWithParentPrimitive() == true)){
				prim.SetBirthRotation(rotate);
				float wid = attachedP.GetCenterX() - dcX;
				float hei = attachedP.GetCenterY() - dcY;
				if(mOrientationChanged == true){
					if(mActivityOrientation == Surface.ROTATION_0){ // rotated left
						float temp = dcX;
						dcX = (World.WorldMax().Y - dcY) + (prim.GetAttachedPrimitive().GetHeight() / 2);
						dcY = (temp) + (prim.GetAttachedPrimitive().GetWidth() / 2);
					}else if(mActivityOrientation == Surface.ROTATION_90){ // rotated right
						float temp = dcX;
						dcX = (dcY) - (prim.GetAttachedPrimitive().GetHeight() / 2);
						dcY = -(temp - World.WorldMax().X) + (prim.GetAttachedPrimitive().GetWidth() / 2);
					}
				}
				prim.SetRotationOrigin(wid, hei);
				mGL.glTranslatef(dcX + wid, dcY + hei,  0);
				mGL.glRotatef(rotate, 0, 0, 1);
				mGL.glTranslatef(-wid-(dcW/2), -hei-(dcH/2),  0);
			}else if((prim.IsBorn() == true) && (prim.GetBornRotate() !=0) && (prim.IsRotatingWithParentPrimitive() == true)){
				float wid = prim.GetRotationOrigin().X;
				float hei = prim.GetRotationOrigin().Y;
				
				if((mActivityOrientation == Surface.ROTATION_0) && (mOrientationChanged == true)){ // rotated left
					float temp = dcX;
					dcX = (World.WorldMax().Y - dcY) + (prim.GetAttachedPrimitive().GetHeight() / 2);
					dcY = (temp) + (prim.GetAttachedPrimitive().GetWidth() / 2);
				}else if((mActivityOrientation == Surface.ROTATION_90) && (mOrientationChanged == true)){ // rotated right
					float temp = dcX;
					dcX = (dcY) - (prim.GetAttachedPrimitive().GetHeight() / 2);
					dcY = -(temp - World.WorldMax().X) + (prim.GetAttachedPrimitive().GetWidth() / 2);
				}
				mGL.glTranslatef(dcX + wid, dcY + hei, 0);
				mGL.glRotatef(prim.GetBornRotate(), 0, 0, 1);
				mGL.glTranslatef(-wid-(dcW/2), -hei-(dcH/2), 0);
				// The travelled distance is applied after the spawn transform. With the
				// orientation changed its axes are swapped, and for ROTATION_0 both are negated.
				if(mOrientationChanged == false)
					mGL.glTranslatef(prim.GetTotalTravelled().X, prim.GetTotalTravelled().Y, 0); // moves the particle in the proper direction
				else {
					if(mActivityOrientation == Surface.ROTATION_0)
						mGL.glTranslatef(-prim.GetTotalTravelled().Y, -prim.GetTotalTravelled().X, 0);
					else
						mGL.glTranslatef(prim.GetTotalTravelled().Y, prim.GetTotalTravelled().X, 0);
				}	
			} else{
				if((mActivityOrientation == Surface.ROTATION_0) && (mOrientationChanged == true)){ // rotated left
					float temp = dcX;
					dcX = (World.WorldMax().Y - dcY) + (prim.GetAttachedPrimitive().GetHeight() / 2);
					dcY = (temp) + (prim.GetAttachedPrimitive().GetWidth() / 2);
				}else if((mActivityOrientation == Surface.ROTATION_90) && (mOrientationChanged == true)){ // rotated right
					float temp = dcX;
					dcX = (dcY) - (prim.GetAttachedPrimitive().GetHeight() / 2);
					dcY = -(temp - World.WorldMax().X) + (prim.GetAttachedPrimitive().GetWidth() / 2);
				}

				// dcW and dcH are ints equal to rad * 2, so dcW/2 is exactly rad. The offset is
				// half the diameter on each axis.
				mGL.glTranslatef(dcX-(dcW/2), dcY-(dcH/2), 0);
				if(mOrientationChanged == false)
					mGL.glTranslatef(prim.GetTotalTravelled().X, prim.GetTotalTravelled().Y, 0); // moves the particle in the proper direction
				else {
					if(mActivityOrientation == Surface.ROTATION_0)
						mGL.glTranslatef(-prim.GetTotalTravelled().Y, -prim.GetTotalTravelled().X, 0);
					else
						mGL.glTranslatef(prim.GetTotalTravelled().Y, prim.GetTotalTravelled().X, 0);
				}		
			}
		}else{
			if((mActivityOrientation == Surface.ROTATION_0) && (mOrientationChanged == true)){ // rotated left
				float temp = dcX;
				dcX = World.WorldMax().Y - dcY;
				dcY = temp;
			}else if((mActivityOrientation == Surface.ROTATION_90) && (mOrientationChanged == true)){ // rotated right
				float temp = dcX;
				dcX = dcY;
				dcY = -(temp - World.WorldMax().X);
			}
			
			mGL.glTranslatef(dcX-(dcW/2), dcY-(dcH/2), 0);
			if(mOrientationChanged == false)
				mGL.glTranslatef(prim.GetTotalTravelled().X, prim.GetTotalTravelled().Y, 0); // moves the particle in the proper direction
			else {
				if(mActivityOrientation == Surface.ROTATION_0)
					mGL.glTranslatef(-prim.GetTotalTravelled().Y, -prim.GetTotalTravelled().X, 0);
				else
					mGL.glTranslatef(prim.GetTotalTravelled().Y, prim.GetTotalTravelled().X, 0);
			}		
		}
			mGL.glPushMatrix();
			// The vertex buffer is scaled by the diameter. With rad 8, a quad spanning 0 to 1
			// draws 16 units across.
			mGL.glScalef(rad * 2, rad * 2, 1);
			mGL.glEnableClientState (GL10.GL_VERTEX_ARRAY);
			mGL.glEnableClientState(GL10.GL_TEXTURE_COORD_ARRAY);
			mGL.glVertexPointer (3, GL10.GL_FLOAT, 0, prim.GetVertexBuffer());
			mGL.glTexCoordPointer (2, GL10.GL_FLOAT, 0, prim.GetTextureBuffer());
			mGL.glDrawArrays (GL10.GL_TRIANGLE_STRIP, 0, 4);
			mGL.glDisableClientState (GL10.GL_VERTEX_ARRAY);
			mGL.glDisableClientState(GL10.GL_TEXTURE_COORD_ARRAY);
			mGL.glPopMatrix();
			if(changedColor)
				mGL.glColor4f(1.0f, 1.0f, 1.0f, 1.0f); // reset the color!
			return true;
		}
	
	/**
	 * <b>DO NOT USE, THIS METHOD IS USED INTERNALLY ONLY.</b>
	 */
	protected boolean drawTexture(float x, float y, float width, float height, String texName, ACS1Color color, 
			ACS1Primitive prim, float rotate, ACS1Base.BlendingMode blend) {
		
		// InitTex runs only while mBitmapID is -1. The primitive is drawn only when the id is 0 or
		// more, and the return value reports that.
		if(prim.mBitmapID == -1)
			prim.InitTex(texName, mTextureTable, mGL, mContext); // get the bitmapID the first time only
		float shiftX = 0.0f, shiftY = 0.0f;
		if(prim.mBitmapID >= 0){ // the bitmap was found now or before and the bitmapID set accordingly
			boolean changedColor = false, changedBlend = false;
			if(blend == ACS1Base.BlendingMode.Additive){
				mGL.glBlendFunc(GL10.GL_SRC_ALPHA, GL10.GL_ONE); // enables additive
				changedBlend = true;
			}
			// Binding is skipped when the name matches the last bound one. Any code that binds a
			// different texture must update mCurrentTexture too, or this check leaves the wrong
			// texture bound.
			if(mCurrentTexture == null || ! mCurrentTexture.equals(texName)){
				mGL.glBindTexture (GL10.GL_TEXTURE_2D, mTextureTable.mTextureIDs[prim.mBitmapID]);
				mCurrentTexture = texName;
			}
			// Colors are premultiplied: each channel is scaled by alpha, which matches the GL_ONE,
			// GL_ONE_MINUS_SRC_ALPHA blend restored below. For R 255, G 0, B 0, A 128 this sets
			// about 0.502, 0, 0, 0.502.
			if(color.equals(ACS1Color.White) == false) // only set the color when it isn't plain white
			{
				float alpha = color.A / 255.0f;
				float red = color.R / 255.0f;
				float green = color.G / 255.0f;
				float blue = color.B / 255.0f;
				mGL.glColor4f(red * alpha, green * alpha, blue * alpha, alpha);
				changedColor = true;
			}
			FloatBuffer buffer;
			if(prim.mUseSpriteSheet == false && prim.mUseSpriteSheetAnimation == false)
			    buffer = prim.GetTextureBuffer();
			else {
			    buffer = prim.mSpriteSheetFormat.mSpriteTexBuffer[prim.mSpriteCurrentFrame];
			}
			// With the orientation changed the whole scene is turned a quarter, so the primitive's
			// own angle gets the same turn: +90 for ROTATION_0 and -90 for any other rotation.
			if(mOrientationChanged == true){
				if(mActivityOrientation == Surface.ROTATION_0){ // rotated left
					rotate += 90;
				}else{ // rotated right
					rotate = rotate - 90;
				}
			}
			if(rotate != 0){
				// With a pivot, the steps move to the pivot, rotate, then move back by the pivot
				// offset. The primitive therefore turns around the pivot rather than its own
				// center.
				if(prim.IsUsingPivotPoint() == true){ // the prim is rotating around a pivot point
					float pivotX, pivotY;
					pivotX = prim.GetPivotPoint().X;
					pivotY = prim.GetPivotPoint().Y;
					mGL.glTranslatef(pivotX - x, pivotY - y, 0);
					// Every translation in this method is also added into shiftX and shiftY so the final
					// translate can subtract the sum. Any new translate step needs a matching
					// addition.
					shiftX += (pivotX - x);
					shiftY += (pivotY - y);
				}
				shiftX += x;
				shiftY += y;
				mGL.glTranslatef(x, y, 0);
				mGL.glRotatef(rotate, 0, 0, 1);
				if(prim.IsUsingPivotPoint() == false){
				mGL.glTranslatef(-width/2, -height/2, 0);
				shiftX += (-width/2);
				shiftY += (-height/2);
				}
				else{
					float pivotX, pivotY;
					pivotX = prim.GetPivotPoint().X;
					pivotY = prim.GetPivotPoint().Y;
					mGL.glTranslatef(x - pivotX, y - pivotY, 0);
					mGL.glTranslatef(-width/2, -height/2, 0);
					shiftX += (x - pivotX);
					shiftY += (y - pivotY);
					shiftX += (-width/2);
					shiftY += (-height/2);
				}
			}else{
				mGL.glTranslatef(x - (width/2), y - (height/2), 0);
				shiftX += x;
				shiftY += y;
				shiftX += (-width/2);
				shiftY += (-height/2);
			}
			mGL.glPushMatrix();
			mGL.glEnableClientState (GL10.GL_VERTEX_ARRAY);
			mGL.glEnableClientState(GL10.GL_TEXTURE_COORD_ARRAY);
			boolean isPoly = false; // polygon with its own texture coordinates, drawn as a fan
			if(prim.mType == ACS1Base.PrimitiveType.Polygon){
				mGL.glScalef(prim.GetWidth(), prim.GetHeight(), 1);
				// A first texture coordinate of -999 marks a polygon without its own coordinates.
				// It is then drawn as the square vertex buffer scaled to the primitive's size,
				// using the plain texture buffer.
				if(((ACS1Polygon)prim).mTextureCoords[0] == -999.0f){
					mGL.glVertexPointer (3, GL10.GL_FLOAT, 0, prim.mSquareVertexBuffer);
					if(prim.mUseSpriteSheet == false && prim.mUseSpriteSheetAnimation == false)
					    buffer = prim.GetTextureBuffer();
				}else{
					// A polygon with its own texture coordinates is drawn as a four-vertex fan
					// instead of a strip.
					isPoly = true;
					mGL.glVertexPointer (3, GL10.GL_FLOAT, 0, prim.GetVertexBuffer());
				}
			}else{
				mGL.glVertexPointer (3, GL10.GL_FLOAT, 0, prim.GetVertexBuffer());
			}
			mGL.glTexCoordPointer (2, GL10.GL_FLOAT, 0, buffer);
			if(isPoly == false)
				mGL.glDrawArrays (GL10.GL_TRIANGLE_STRIP, 0, 4);
			else
				mGL.glDrawArrays(GL10.GL_TRIANGLE_FAN, 0, 4);
			mGL.glDisableClientState (GL10.GL_VERTEX_ARRAY);
			mGL.glDisableClientState(GL10.GL_TEXTURE_COORD_ARRAY);
			mGL.glPopMatrix();
			// Resetting to white keeps the GL color white between draws. That is what lets plain
			// white primitives skip glColor4f entirely.
			if(changedColor)
				mGL.glColor4f(1.0f, 1.0f, 1.0f, 1.0f); // reset the color!
			if(changedBlend)
				mGL.glBlendFunc(GL10.GL_ONE, GL10.GL_ONE_MINUS_SRC_ALPHA); // go back to regular
			mGL.glTranslatef(-shiftX, -shiftY, 0); // undo the total translation
		}
		return (prim.mBitmapID > -1);
	}
	
	/**
	 * <b>DO NOT USE, THIS METHOD IS USED INTERNALLY ONLY.</b>
	 */
	protected void drawCircle(float X, float Y, float r, String texName, ACS1Color color, ACS1Color texTint,
			ACS1Circle prim, float rotate, ACS1Base.BlendingMode blend) {
		float shiftX = 0.0f, shiftY = 0.0f;
		if(mOrientationChanged == true){
			if(mActivityOrientation == Surface.ROTATION_0){ // rotated left
				float temp = X;
				X = World.WorldMax().Y - Y;
				Y = temp;
			}else{ // rotated right
				float temp = X;
				X = Y;
				Y = World.WorldMax().X - temp;
			}
		}
		// The texture path is tried first. The flat colored fan is drawn only when there is no
		// texture or drawTexture could not find the bitmap; in that case color is used and texTint
		// is not.
		if(prim.GetTexture() == null || prim.GetTexture() == "" || drawTexture(X, Y, r*2, r * 2, texName,texTint, prim, rotate, blend) == false){
		boolean changedColor = false, changedBlend = false;
		if(blend == ACS1Base.BlendingMode.Additive){
			mGL.glBlendFunc(GL10.GL_SRC_ALPHA, GL10.GL_ONE); // enables additive
			changedBlend = true;
		}
		if(color.equals(ACS1Color.White) == false)
		{
			float alpha = color.A / 255.0f;
			float red = color.R / 255.0f;
			float green = color.G / 255.0f;
			float blue = color.B / 255.0f;
			mGL.glColor4f(red * alpha, green * alpha, blue * alpha, alpha);
			changedColor = true;
		}
		shiftX += X;
		shiftY += Y;
		mGL.glTranslatef(X, Y, 0);
		if(prim.GetRotateAngle() != 0){
			if(prim.IsUsingPivotPoint() == true){ // the prim is rotating around a pivot point
				float pivotX, pivotY;
				pivotX = prim.GetPivotPoint().X;
				pivotY = prim.GetPivotPoint().Y;
				mGL.glTranslatef(pivotX - X, pivotY - Y, 0);
				shiftX += (pivotX - X);
				shiftY += (pivotY - Y);
			}	
			mGL.glRotatef(prim.GetRotateAngle(), 0, 0, 1);
		}
		mGL.glPushMatrix();
			// Texturing is turned off for the flat fill and back on afterwards, so the next
			// textured draw finds GL_TEXTURE_2D enabled.
			mGL.glDisable(GL10.GL_TEXTURE_2D);
			mGL.glEnableClientState (GL10.GL_VERTEX_ARRAY);
			mGL.glVertexPointer (3, GL10.GL_FLOAT, 0, prim.GetCircleVertexBuffer());
		// This draws 60 vertices, so the circle vertex buffer must hold at least that many.
		mGL.glDrawArrays (GL10.GL_TRIANGLE_FAN, 0, 60);
		mGL.glDisableClientState (GL10.GL_VERTEX_ARRAY);
		mGL.glEnable(GL10.GL_TEXTURE_2D);
		mGL.glPopMatrix();
		mGL.glTranslatef(-shiftX, -shiftY, 0);
		if(changedColor)
			mGL.glColor4f(1.0f, 1.0f, 1.0f, 1.0f); // reset the color!
		if(changedBlend)
			mGL.glBlendFunc(GL10.GL_ONE, GL10.GL_ONE_MINUS_SRC_ALPHA); // go back to regular
		}
	}
	
	/**
	 * <b>DO NOT USE, THIS METHOD IS USED INTERNALLY ONLY.</b>
	 */
	protected boolean DrawParticleCircle(float dcX, float dcY, float r, ACS1Color color, ACS1Particle prim) {
		boolean changedColor = false;
		ACS1Primitive attachedP = prim.GetAttachedPrimitive();
		if(color.equals(ACS1Color.White) == false)
		{
			float alpha = color.A / 255.0f;
			float red = color.R / 255.0f;
			float green = color.G / 255.0f;
			float blue = color.B / 255.0f;
			mGL.glColor4f(red * alpha, green * alpha, blue * alpha, alpha);
			changedColor = true;
		}
		if(attachedP != null){
			float rotate = attachedP.GetRotateAngle();
			if(mOrientationChanged == true){
				if(mActivityOrientation == Surface.ROTATION_0){ // rotated left
					rotate += 90;
				}else{ // rotated right
					rotate = rotate - 90;
				}
			}
			if(prim.IsAlive() == false){ // the particle isn't alive
				mGL.glColor4f(0.0f, 0.0f, 0.0f, 0);
				changedColor = true;
			}
			if((attachedP.GetRotateAngle() != 0) && (prim.IsBorn() == false) && (prim.IsRotatingWithParentPrimitive() == true)){
				prim.SetBirthRotation(rotate);
				float wid = attachedP.GetCenterX() - dcX;
				float hei = attachedP.GetCenterY() - dcY;
				if(mOrientationChanged == true){
					if(mActivityOrientation == Surface.ROTATION_0){ // rotated left
						float temp = dcX;
						dcX = (World.WorldMax().Y - dcY) + (prim.GetAttachedPrimitive().GetHeight() / 2);
						dcY = (temp) + (prim.GetAttachedPrimitive().GetWidth() / 2);
					}else if(mActivityOrientation == Surface.ROTATION_90){ // rotated right
						float temp = dcX;
						dcX = (dcY) - (prim.GetAttachedPrimitive().GetHeight() / 2);
						dcY = -(temp - World.WorldMax().X) + (prim.GetAttachedPrimitive().GetWidth() / 2);
					}
				}
				prim.SetRotationOrigin(wid, hei);
				mGL.glTranslatef(dcX + wid, dcY + hei,  0);
				mGL.glRotatef(rotate, 0, 0, 1);
				
				// Unlike the textured particle, no half-size offset is applied; the circle is
				// placed at dcX, dcY directly.
				mGL.glTranslatef(-wid, -hei,  0);
			}else if((prim.IsBorn() == true) && (prim.GetBornRotate() !=0) && (prim.IsRotatingWithParentPrimitive() == true)){
				float wid = prim.GetRotationOrigin().X;
				float hei = prim.GetRotationOrigin().Y;
				if((mActivityOrientation == Surface.ROTATION_0) && (mOrientationChanged == true)){ // rotated left
					float temp = dcX;
					dcX = (World.WorldMax().Y - dcY) + (prim.GetAttachedPrimitive().GetHeight() / 2);
					dcY = (temp) + (prim.GetAttachedPrimitive().GetWidth() / 2);
				}else if((mActivityOrientation == Surface.ROTATION_90) && (mOrientationChanged == true)){ // rotated right
					float temp = dcX;
					dcX = (dcY) - (prim.GetAttachedPrimitive().GetHeight() / 2);
					dcY = -(temp - World.WorldMax().X) + (prim.GetAttachedPrimitive().GetWidth() / 2);
				}
				mGL.glTranslatef(dcX + wid, dcY + hei, 0);
				mGL.glRotatef(prim.GetBornRotate(), 0, 0, 1);
				mGL.glTranslatef(-wid, -hei, 0);
				if(mOrientationChanged == false)
					mGL.glTranslatef(prim.GetTotalTravelled().X, prim.GetTotalTravelled().Y, 0); // moves the particle in the proper direction
				else {
					if(mActivityOrientation == Surface.ROTATION_0)
						mGL.glTranslatef(-prim.GetTotalTravelled().Y, -prim.GetTotalTravelled().X, 0);
					else
						mGL.glTranslatef(prim.GetTotalTravelled().Y, prim.GetTotalTravelled().X, 0);
				}	
			} else{
				if((mActivityOrientation == Surface.ROTATION_0) && (mOrientationChanged == true)){ // rotated left
					float temp = dcX;
					dcX = (World.WorldMax().Y - dcY) + (prim.GetAttachedPrimitive().GetHeight() / 2);
					dcY = (temp) + (prim.GetAttachedPrimitive().GetWidth() / 2);
				}else if((mActivityOrientation == Surface.ROTATION_90) && (mOrientationChanged == true)){ // rotated right
					float temp = dcX;
					dcX = (dcY) - (prim.GetAttachedPrimitive().GetHeight() / 2);
					dcY = -(temp - World.WorldMax().X) + (prim.GetAttachedPrimitive().GetWidth() / 2);
				}
				
				mGL.glTranslatef(dcX, dcY, 0);

				if(mOrientationChanged == false)
					mGL.glTranslatef(prim.GetTotalTravelled().X, prim.GetTotalTravelled().Y, 0); // moves the particle in the proper direction
				else {
					if(mActivityOrientation == Surface.ROTATION_0)
						mGL.glTranslatef(-prim.GetTotalTravelled().Y, -prim.GetTotalTravelled().X, 0);
					else
						mGL.glTranslatef(prim.GetTotalTravelled().Y, prim.GetTotalTravelled().X, 0);
				}		
			}
		}else{
			if((mActivityOrientation == Surface.ROTATION_0) && (mOrientationChanged == true)){ // rotated left
				float temp = dcX;
				dcX = World.WorldMax().Y - dcY;
				dcY = temp;
			}else if((mActivityOrientation == Surface.ROTATION_90) && (mOrientationChanged == true)){ // rotated right
				float temp = dcX;
				dcX = dcY;
				dcY = -(temp - World.WorldMax().X);
			}
			mGL.glTranslatef(dcX, dcY, 0);
			if(mOrientationChanged == false)
				mGL.glTranslatef(prim.GetTotalTravelled().X, prim.GetTotalTravelled().Y, 0); // moves the particle in the proper direction
			else {
				if(mActivityOrientation == Surface.ROTATION_0)
					mGL.glTranslatef(-prim.GetTotalTravelled().Y, -prim.GetTotalTravelled().X, 0);
				else
					mGL.glTranslatef(prim.GetTotalTravelled().Y, prim.GetTotalTravelled().X, 0);
			}
		}
			mGL.glPushMatrix();
			mGL.glScalef(prim.GetWidth(), prim.GetHeight(), 1);
			mGL.glDisable(GL10.GL_TEXTURE_2D);
			mGL.glEnableClientState (GL10.GL_VERTEX_ARRAY);
			mGL.glVertexPointer (3, GL10.GL_FLOAT, 0, prim.GetCircleVertexBuffer());
			// This draws 5 vertices from the circle buffer, scaled by the particle's width and
			// height.
			mGL.glDrawArrays (GL10.GL_TRIANGLE_FAN, 0, 5);
			mGL.glDisableClientState (GL10.GL_VERTEX_ARRAY);
			mGL.glEnable(GL10.GL_TEXTURE_2D);
			mGL.glPopMatrix();
			if(changedColor)
				mGL.glColor4f(1.0f, 1.0f, 1.0f, 1.0f); // reset the color!
			return true;
	}

	/**
	 * <b>DO NOT USE, THIS METHOD IS USED INTERNALLY ONLY.</b>
	 */
	protected void drawRectangle(float X, float Y, float wid, float hei, String texName, ACS1Color color, ACS1Color texTint,
			ACS1Primitive prim, float rotate, ACS1Base.BlendingMode blend) {
		boolean changedColor = false;
		float shiftX = 0.0f, shiftY = 0.0f;
        
		// The center is mapped into the rotated frame before drawTexture is called, so drawTexture
		// receives coordinates that are already turned. For ROTATION_0 with a world maximum Y of
		// 60, a center of (10, 20) becomes (40, 10).
		if(mOrientationChanged == true){
			if(mActivityOrientation == Surface.ROTATION_0){ // rotated left
				float temp = X;
				X = World.WorldMax().Y - Y;
				Y = temp;
			}else{ // rotated right
				float temp = X;
				X = Y;
				
				Y = World.WorldMax().X - temp;
			}
		}
        // The flat fill runs only when there is no texture or the bitmap could not be found. In
        // that case color is used and texTint is not.
        if(prim.GetTexture() == null || drawTexture(X, Y, wid, hei, texName, texTint, prim, rotate, blend) == false){
		boolean changedBlend = false;
		if(blend == ACS1Base.BlendingMode.Additive){
			mGL.glBlendFunc(GL10.GL_SRC_ALPHA, GL10.GL_ONE); // enables additive
			changedBlend = true;
		}
		if(color.equals(ACS1Color.White) == false)
		{
			float alpha = color.A / 255.0f;
			float red = color.R / 255.0f;
			float green = color.G / 255.0f;
			float blue = color.B / 255.0f;
			mGL.glColor4f(red * alpha, green * alpha, blue * alpha, alpha);
			changedColor = true;
		}
		// Texturing stays off only for the flat fill and is enabled again after the draw.
		mGL.glDisable(GL10.GL_TEXTURE_2D);
		if(mOrientationChanged == true){
			if(mActivityOrientation == Surface.ROTATION_0){ // rotated left
				rotate += 90;
			}else{ // rotated right
				rotate = rotate - 90;
			}
		}
		if(rotate != 0){
			if(prim.IsUsingPivotPoint() == true){ // the prim is rotating around a pivot point
				float pivotX, pivotY;
				pivotX = prim.GetPivotPoint().X;
				pivotY = prim.GetPivotPoint().Y;
				mGL.glTranslatef(pivotX - X, pivotY - Y, 0);
				shiftX += (pivotX - X);
				shiftY += (pivotY - Y);
			}
			shiftX += X;
			shiftY += Y;
			mGL.glTranslatef(X, Y, 0);
			mGL.glRotatef(rotate, 0, 0, 1);
			if(prim.IsUsingPivotPoint() == false){
				mGL.glTranslatef(-wid/2, -hei/2, 0);
				shiftX += (-wid/2);
				shiftY += (-hei/2);
			}
			else{
				float pivotX, pivotY;
				pivotX = prim.GetPivotPoint().X;
				pivotY = prim.GetPivotPoint().Y;
				mGL.glTranslatef(X - pivotX, Y - pivotY, 0);
				mGL.glTranslatef(-wid/2, -hei/2, 0);
				shiftX += (X - pivotX);
				shiftY += (Y - pivotY);
				shiftX += (-wid/2);
				shiftY += (-hei/2);
			}
		}else{
			mGL.glTranslatef(X - (wid/2), Y - (hei/2), 0);
			shiftX += X;
			shiftY += Y;
			shiftX += (-wid/2);
			shiftY += (-hei/2);
		}
		mGL.glPushMatrix();
		mGL.glEnableClientState (GL10.GL_VERTEX_ARRAY);
		mGL.glVertexPointer (3, GL10.GL_FLOAT, 0, prim.GetVertexBuffer());
		mGL.glDrawArrays (GL10.GL_TRIANGLE_STRIP, 0, 4);
		mGL.glDisableClientState (GL10.GL_VERTEX_ARRAY);
		mGL.glEnable(GL10.GL_TEXTURE_2D);
		mGL.glPopMatrix();
		if(changedColor)
		   mGL.glColor4f(1.0f, 1.0f, 1.0f, 1.0f); // reset the color!
		if(changedBlend)
			mGL.glBlendFunc(GL10.GL_ONE, GL10.GL_ONE_MINUS_SRC_ALPHA); // go back to regular
		
		mGL.glTranslatef(-shiftX, -shiftY, 0);
        }
    }
	
    /**
     * <b>DO NOT USE, THIS METHOD IS USED INTERNALLY ONLY.</b>
     */
    protected void drawPolygon(float X, float Y, float wid, float hei, String texName, ACS1Color color, ACS1Color texTint,
            ACS1Polygon prim, float rotate, ACS1Base.BlendingMode blend) {
        boolean changedColor = false;
        float shiftX = 0.0f, shiftY = 0.0f;
        
        if(mOrientationChanged == true){
            if(mActivityOrientation == Surface.ROTATION_0){ // rotated left
                float temp = X;
                X = World.WorldMax().Y - Y;
                Y = temp;
            }else{ // rotated right
                float temp = X;
                X = Y;
                Y = World.WorldMax().X - temp;
            }
        }
        // The fallback rule is the same as in drawRectangle: a flat fill only when there is no
        // texture or the bitmap lookup failed.
        if(prim.GetTexture() == null || drawTexture(X, Y, wid, hei, texName, texTint, prim, rotate, blend) == false){
            boolean changedBlend = false;
            if(blend == ACS1Base.BlendingMode.Additive){
                mGL.glBlendFunc(GL10.GL_SRC_ALPHA, GL10.GL_ONE); // enables additive
                changedBlend = true;
            }
            if(color.equals(ACS1Color.White) == false)
            {
                float alpha = color.A / 255.0f;
                float red = color.R / 255.0f;
                float green = color.G / 255.0f;
                float blue = color.B / 255.0f;
                mGL.glColor4f(red * alpha, green * alpha, blue * alpha, alpha);
                changedColor = true;
            }
            mGL.glDisable(GL10.GL_TEXTURE_2D);
            if(mOrientationChanged == true){
                if(mActivityOrientation == Surface.ROTATION_0){ // rotated left
                    rotate += 90;
                }else{ // rotated right
                    rotate = rotate - 90;
                }
            }
            if(rotate != 0){
                if(prim.IsUsingPivotPoint() == true){ // the prim is rotating around a pivot point
                    float pivotX, pivotY;
                    pivotX = prim.GetPivotPoint().X;
                    pivotY = prim.GetPivotPoint().Y;
                    mGL.glTranslatef(pivotX - X, pivotY - Y, 0);
                    shiftX += (pivotX - X);
                    shiftY += (pivotY - Y);
                }
                shiftX += X;
                shiftY += Y;
                mGL.glTranslatef(X, Y, 0);
                mGL.glRotatef(rotate, 0, 0, 1);
                if(prim.IsUsingPivotPoint() == false){
                    mGL.glTranslatef(-wid/2, -hei/2, 0);
                    shiftX += (-wid/2);
                    shiftY += (-hei/2);
                }
                else{
                    float pivotX, pivotY;
                    pivotX = prim.GetPivotPoint().X;
                    pivotY = prim.GetPivotPoint().Y;
                    mGL.glTranslatef(X - pivotX, Y - pivotY, 0);
                    mGL.glTranslatef(-wid/2, -hei/2, 0);
                    shiftX += (X - pivotX);
                    shiftY += (Y - pivotY);
                    shiftX += (-wid/2);
                    shiftY += (-hei/2);
                }
            }else{
                mGL.glTranslatef(X - (wid/2), Y - (hei/2), 0);
                shiftX += X;
                shiftY += Y;
                shiftX += (-wid/2);
                shiftY += (-hei/2);
            }
            mGL.glPushMatrix();
            mGL.glScalef(prim.GetWidth(), prim.GetHeight(), 1);
            mGL.glEnableClientState (GL10.GL_VERTEX_ARRAY);
            mGL.glVertexPointer (3, GL10.GL_FLOAT, 0, prim.mVertBuff);
            // Each vertex is three floats, matching the size given to glVertexPointer, so 18
            // floats make a six-vertex fan.
            mGL.glDrawArrays (GL10.GL_TRIANGLE_FAN, 0, (prim.mVertices.length/3));
            mGL.glDisableClientState (GL10.GL_VERTEX_ARRAY);
            mGL.glEnable(GL10.GL_TEXTURE_2D);
            mGL.glPopMatrix();
            if(changedColor)
               mGL.glColor4f(1.0f, 1.0f, 1.0f, 1.0f); // reset the color!
            if(changedBlend)
                mGL.glBlendFunc(GL10.GL_ONE, GL10.GL_ONE_MINUS_SRC_ALPHA); // go back to regular
            
            mGL.glTranslatef(-shiftX, -shiftY, 0);
        }
    }
}
