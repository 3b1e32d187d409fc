package com.BrisaVio.Internal;

import java.util.ArrayList;
import java.util.List;

/**
 * Base of the tables that track loaded resources by name.
 */
public abstract class ResourceTable
{
	// names in the order they were loaded
	protected List<String> m_ResourceTable = new ArrayList<String>();
	
	// res folder the resources come from, e.g. "drawable"
	protected abstract String getFolderName();
	
	// index of a loaded resource, or -1 if it is not loaded
	protected abstract int findResourceIndex(String name);
}
