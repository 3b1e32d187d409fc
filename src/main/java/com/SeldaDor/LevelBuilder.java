package com.SeldaDor;

import com.BrisaVio.InitHelper;

import java.io.InputStream;
import java.text.DecimalFormat;
import java.text.NumberFormat;

import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.InputSource;
import org.xml.sax.XMLReader;

/*
 * This is resonsible for creating a level.
 * A level is reconstructed based on it's level id that was passed in.
 */
public class LevelBuilder
{ 
	/**
	 * These are shared static fields. A LevelBuilder must be constructed before CreateLevel or
	 * CreateLevelSelect is called, and each new construction replaces them.
	 */
	static LevelBuilderXMLHelper mHandler; 
	 static SAXParserFactory mSaxParseFactory;
	 static SAXParser mSaxParser;
	 static XMLReader mReader;
	 public static String ERROR = "";//Used in debugging
	
	//Receives the GameUI created in the main game since levels use the main GameUI.
	public LevelBuilder(GameUI ui)
	{
		mHandler = new LevelBuilderXMLHelper();
		try {
			 mSaxParseFactory = SAXParserFactory.newInstance();
			 mSaxParseFactory.setNamespaceAware(true);
			 mSaxParser = mSaxParseFactory.newSAXParser();
			 mReader = mSaxParser.getXMLReader();
			 mHandler.SetXMLReader(mReader);
			 mHandler.SetGameUI(ui);
			 mHandler.SetLevelBuilder(this);}
		 catch (Exception e) {
			 System.out.println("XML Pasing Exception = " + e);}	
	    mReader.setContentHandler(mHandler);
	}
	
	public static Level CreateLevel(int levelID)
	{
		try
		{
			mHandler.SetLevelID(levelID);//the ID of the level we want to build
			// The whole levels resource is parsed on every call. The handler picks out only the
			// element with the requested id.
			InputStream raw = InitHelper.GetContext().getResources().openRawResource(R.raw.levels);
			mReader.parse(new InputSource(raw));
			
			// This is whatever Level the handler holds. If no level matched the id, it is the
			// previously built one, or null.
			return mHandler.GetLevel();
		} 
		catch (Exception x)
		{
		    Exception n = x;
			// "#0." numbers each trace line like "1.", "2.", and so on.
			NumberFormat f = new DecimalFormat("#0.");
		    /***Print details of exception***/
		    StackTraceElement[] trace = (n).getStackTrace();
		    if(trace.length > 0)
		    {
			    ERROR += "--------- Stack trace ---------\n";
			    int i=0;
			    for (i=0; i<trace.length; i++) 
			    {
			       ERROR += f.format(i+1) + "\t" + trace[i].toString() + "\n";
			    }
		
			    // Traverse the cause hierarchy
			    while((n).getCause() != null)
			    {
				    ERROR += "----------- Cause -----------\n";
				    trace = (n).getCause().getStackTrace();
				    ERROR += (n).getCause().toString() + "\n\n";
	
				    for (i = 0; i<trace.length; i++) 
				    {
				        ERROR += f.format(i+1) + "\t" + trace[i].toString() + "\n";
				    }
				    n = (Exception)(n).getCause();
			    }
			    ERROR += "-------------------------------\n\n";
		    }
		    
			// Traverse the cause hierarchy
			Throwable cause = n.getCause();
			if(cause != null)
			{
			    ERROR += "----------- Cause -----------\n";
			    ERROR += cause.toString() + "\n\n";
			    trace = cause.getStackTrace();
			    for (int i=0; i<trace.length; i++) 
			    {
			    	ERROR += f.format(i+1) + "\t" + trace[i].toString() + "\n";
			    }
			
			    ERROR += "-----------------------------\n\n";
			}
	        // Any parse or build failure returns null to the caller.
	        return null;
		}
	}
	
	public static LevelSelect CreateLevelSelect(int levelSelectID)
	{
		try
		{
			mHandler.SetLevelSelectID(levelSelectID);//the ID of the level select we want to build
			
			InputStream raw = InitHelper.GetContext().getResources().openRawResource(R.raw.levels);
			mReader.parse(new InputSource(raw));
			// Resetting to -1 switches the handler back to level mode, which it needs before the
			// next CreateLevel.
			mHandler.SetLevelSelectID(-1);
			return mHandler.GetLevelSelect();
		} 
		catch (Exception e) {
			 System.out.println("XML Pasing Exception = " + e);
			 mHandler.SetLevelSelectID(-1);
			}
			return null;
	}
}
