package com.SeldaDor;

import com.BrisaVio.Internal.ACS1Color;
import com.BrisaVio.Internal.Vector2;
import com.BrisaVio.World;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;
import org.xml.sax.helpers.DefaultHandler;

/* 
 * This class is used to read the xml for the level builder.
 */
public class LevelBuilderXMLHelper extends DefaultHandler
{
	private XMLReader mReader;
	private Level mCurrLevel; //This is the level that is being created and returned.
	private LevelSelect mCurrLevelSelect; //the levelselect that is currently being made. It is returned.
	private GameUI mGameUI; // The gameui created for the game. It is used for each level.
	private LevelBuilder mLevelBuilder;
	private int mLevelID = 0; //the id of the level we want to build
	private int mLevelSelectID = -1; //the levelselect id we want to build, -1 while building levels
	boolean mSkipLevelSelect = false;
	boolean mSkipLevel = false;

	public LevelBuilderXMLHelper()
	{}
	
	//The gameUI is passed in from the main game.
	public void SetGameUI(GameUI ui)
	{
		mGameUI = ui;
	}
	
	//Get the XML Reader.
	public void SetXMLReader(XMLReader reader)
	{
		mReader = reader;
	}
	
	//Get the levelBuilder (which calls this class) to call functions
	public void SetLevelBuilder(LevelBuilder b)
	{
		mLevelBuilder = b;
	}
	
	//Nothing to do here.
	 public void startDocument() throws SAXException { 
	 }

	 //Nothing to do here.
	 public void endDocument() throws SAXException {
	 }
	 
	 //Sets the ID of the level this class should add in the built level.
	 public void SetLevelID(int num)
	 {
		 mLevelID = num;
	 }
	 
	 //Get the built level to return to the main class.
	public Level GetLevel()
	{
		return mCurrLevel;
	}
	
	//Get the built level select to return.
	public LevelSelect GetLevelSelect()
	{
		return mCurrLevelSelect;
	}
	
	//Set the level select id
	 public void SetLevelSelectID(int num)
	 {
		 mLevelSelectID = num;
	 }
	 
	/* This is called every time a begin tag is set such as <level>.
	 * It is also called on the root element.
	 */
	 public void startElement(String namespaceURI, String localName,
		      String qName, Attributes atts) throws SAXException { 
		// While mSkipLevel is set, every element inside a non-matching level is ignored until that
		// level's end tag.
		if(mSkipLevel == false)
		{
		    if(localName.equals("levelselect") && mLevelSelectID != -1)
		    {
				String levelSelectID = atts.getValue("id");//get the ID of the current levelSelect
				// A missing or non-numeric id throws and ends the parse. The builder's catch then
				// returns null.
				int lsID = Integer.parseInt(levelSelectID);
				if(lsID == mLevelSelectID)
				{
					int levelFrom = Integer.parseInt(atts.getValue("from"));//where the levels start in this level select
					int levelTo = Integer.parseInt(atts.getValue("to"));//where the levels end in this level select
					String levelBG = atts.getValue("bgtex");//the bg image to use on this level select screen
					String levelButtons = atts.getValue("buttontex");//the buttons on this level select screen
					int r = Integer.parseInt(atts.getValue("r"));//the r,g,b is tint to apply on the level select bg
					int g = Integer.parseInt(atts.getValue("g"));
					int b = Integer.parseInt(atts.getValue("b"));
					
					// The range is inclusive, so from=13 and to=24 gives 12 buttons.
					mCurrLevelSelect = new LevelSelect(levelFrom, levelTo, levelBG, levelButtons);//Build a new level select
					// The tint uses the file's r, g and b values with alpha fixed at 255.
					mCurrLevelSelect.GetBGTexture().SetTextureTintColor(new ACS1Color(r, g, b, 255));
					mCurrLevelSelect.SetVisible(false);
				}
				else
				{
					mSkipLevelSelect = true;
				}
		    }
		    else if (mLevelSelectID == -1 && (localName.equals("gamelevels") == false))
		    {//Level building section.
				if(localName.equals("level"))
				{//if the level we are looping through matches the levelID to build
					//set the mSkipLevel to false so objects get added.
					String currID = atts.getValue("id");
					int bldID = Integer.parseInt(currID);
					if(bldID != mLevelID)
					{
						mSkipLevel = true;
					}
					else
					{//The levelID corresponds to the levelID that needs to be built, so carry on.
						float gravity = Float.parseFloat(atts.getValue("gravity"));
						// The physics world is rebuilt before any bodies are added, so nothing
						// from the previous level stays in it. Gravity acts on Y only.
						World.DestroyPhysicsWorld();
						World.CreatePhysicsWorld(new Vector2(0.0f, gravity), false);
						// The same Level object is reused for every build, and ClearLevel empties
						// it first. Callers therefore all share one instance.
						if(mCurrLevel == null)
						{
							mCurrLevel = new Level(mLevelBuilder);
						}
						mCurrLevel.ClearLevel();
						mCurrLevel.SetLevelID(mLevelID);
						mCurrLevel.SetGameUI(mGameUI);
						// The onestar, twostar, threestar and bombs attributes must be present and
						// numeric.
						int oneStar = Integer.parseInt(atts.getValue("onestar"));
						int twoStar = Integer.parseInt(atts.getValue("twostar"));
						int threeStar = Integer.parseInt(atts.getValue("threestar"));
						int numBombs = Integer.parseInt(atts.getValue("bombs"));
						
						//Set level data.
						mCurrLevel.SetBackground(atts.getValue("bgtexture"));
						mCurrLevel.mWalls.SetWallTexture(atts.getValue("botwall"));
						mCurrLevel.SetStars(oneStar, twoStar, threeStar);
						mCurrLevel.SetBestStars(SeldaDor.mGameDB.loadLevelStars(mLevelID));
						mGameUI.SetNumBombs(numBombs);
					}
				}
				else if(localName.equals("brain"))
				{
					//The Y position is a percentage so multiply by the max to get the true position.
					Vector2 pos = new Vector2(Float.parseFloat(atts.getValue("centerX")), Float.parseFloat(atts.getValue("centerY")) * World.WorldMax().Y);
					mCurrLevel.AddBrain(pos);
				}
				else if(localName.equals("zombie"))
				{
					Vector2 pos = new Vector2(Float.parseFloat(atts.getValue("centerX")), Float.parseFloat(atts.getValue("centerY")) * World.WorldMax().Y);
					// The position applies to the zombie that was just created, so this order
					// matters.
					mCurrLevel.CreateNewZombie();
					mCurrLevel.SetZombiePosition(pos);
				}
				else if(localName.equals("obstacle"))
				{
					Obstacle obs;
					//The Y position is a percentage so multiply by the max to get the true position.
					Vector2 pos = new Vector2(Float.parseFloat(atts.getValue("centerX")), Float.parseFloat(atts.getValue("centerY")) * World.WorldMax().Y);
					float rotateAngle = Float.parseFloat(atts.getValue("rotate"));
					float height = Float.parseFloat(atts.getValue("height"));
					float width = Float.parseFloat(atts.getValue("width"));
					float friction = Float.parseFloat(atts.getValue("friction"));
					// parseBoolean gives false for a missing value or any text other than "true"
					// (case ignored). So "rotating" may be left out.
					boolean isRotating = Boolean.parseBoolean(atts.getValue("rotating"));
					String type = atts.getValue("type");
					String texture = atts.getValue("texture");
					
					//Create an obstacle based off the type, circle or rectangle.
					if(type.equals("rectangle"))
					{
						obs = new Obstacle(pos, width, height, texture, friction, true);
					}
					else 
					{
						obs = new Obstacle(pos, width, texture, friction, true);
					}
					obs.SetRotateAngle(rotateAngle);
					
					if(isRotating)
					{
						float maxRotate = Float.parseFloat(atts.getValue("maxRotate"));
						float minRotate = Float.parseFloat(atts.getValue("minRotate"));
						float rotationSpeed = Float.parseFloat(atts.getValue("rotateSpeed"));
						boolean rebounding = Boolean.parseBoolean(atts.getValue("rebounding"));
						obs.SetRotates(minRotate, maxRotate, rotationSpeed, rebounding);
					}
					
					// "moving", "widchanging" and "heichanging" must be present, and only an exact
					// lowercase "true" turns each one on.
					if(atts.getValue("moving").equals("true"))
					{
						obs.SetMoving(true);
						obs.SetSpeed(Float.parseFloat(atts.getValue("speed")));
					}
					if(atts.getValue("widchanging").equals("true"))
					{
						obs.SetWidChanging(true);
						obs.SetChangeWidth(Float.parseFloat(atts.getValue("minwidth")), Float.parseFloat(atts.getValue("maxwidth")), Float.parseFloat(atts.getValue("widchange")));
					}
					if(atts.getValue("heichanging").equals("true"))
					{
						obs.SetHeiChanging(true);
						obs.SetChangeHeight(Float.parseFloat(atts.getValue("minheight")), Float.parseFloat(atts.getValue("maxheight")), Float.parseFloat(atts.getValue("heichange")));
					}
					
					//Add the obstacle to the level.
					mCurrLevel.AddObstacle(obs);
				}
				else if(localName.equals("movepoint"))
				{
					String posX = atts.getValue("centerX");
					String posY = atts.getValue("centerY");
					String id = atts.getValue("id");
					//multiply by the max Y to get the actual Y positon.
					mCurrLevel.mObstacles.get(Integer.parseInt(id)).AddMovePoint(new Vector2(Float.parseFloat(posX), Float.parseFloat(posY) * World.WorldMax().Y));
				}
		    }
		}
	 }
	 
	//If we finished with the level an we were either making it or skipping it, then set skiplevel to false so the next level can be built.
	 public void endElement(String namespaceURI, String localName,
	      String qName) throws SAXException{
		 
		 // Both flags are cleared at their end tags whatever the current mode, so the next sibling
		 // starts unskipped.
		 if(localName.equals("level"))
		 {
			mSkipLevel = false;
		 }
		 else if (localName.equals("levelselect"))
		 {
			 mSkipLevelSelect = false;
		 }
	 }
	 
	 public void characters(char ch[], int start, int length){
	 }
}
