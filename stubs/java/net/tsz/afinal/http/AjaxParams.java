// Stand-in for the AFinal request parameters, which no registry serves: string fields and file
// fields for FinalHttp.post. A null value is left out, as the real library does.
package net.tsz.afinal.http;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.LinkedHashMap;
import java.util.Map;

public class AjaxParams
{
	private final Map<String, String> strings = new LinkedHashMap<String, String>();
	private final Map<String, File> files = new LinkedHashMap<String, File>();

	public void put(String key, String value)
	{
		if (key != null && value != null)
		{
			strings.put(key, value);
		}
	}

	public void put(String key, File file) throws FileNotFoundException
	{
		if (key == null || file == null)
		{
			return;
		}
		if (!file.isFile())
		{
			throw new FileNotFoundException(file.getPath());
		}
		files.put(key, file);
	}

	public Map<String, String> getStringParams()
	{
		return strings;
	}

	public Map<String, File> getFileParams()
	{
		return files;
	}
}
