/*
 * Reads track points stored one JSON object per line, the format TrackPointFileWriter produces.
 * open picks the file, adding the ".trackpoint" suffix when absent; readAll then delivers every
 * point in one list, while forEachPoint hands them over one at a time and signals the end.
 */
package unnamed;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.norbenex.client.metadata.TrackPoint;

import java.io.BufferedReader;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.util.ArrayList;
import java.util.List;

public class TrackpointFileParser
{
	private FileReader 		reader 		= null;


	public TrackpointFileParser()
	{
	}

	public boolean open(String filePathName)
	{
		boolean success = false;

		if (TextUtils.isEmpty(filePathName) == false)
		{
			try
			{
				String realPathName = filePathName;
				
				// For example, "a/b" opens "a/b.trackpoint", while "a/b.trackpoint" is opened as
				// given.
				if (filePathName.endsWith(".trackpoint") == false)
				{
					realPathName = filePathName + ".trackpoint";
				}
				
				this.reader = new FileReader(realPathName);
				
				success = true;
			}
			catch (FileNotFoundException e)
			{
				e.printStackTrace();
			}
		}

		return success;
	}

	public void readAll(TrackPointListener listener)
	{
		if (reader != null)
		{
			// Locking on the class lets only one parser read at a time across all instances.
			synchronized (TrackpointFileParser.class)
			{
				List<TrackPoint> points = new ArrayList<TrackPoint>(15);
				
				try
				{
					BufferedReader bufferedReader = new BufferedReader(reader);
	
					String json = "";
	
					while ((json = bufferedReader.readLine()) != null)
					{
						if (TextUtils.isEmpty(json) == false)
						{
							TrackPoint point = JSON.parseObject(json, TrackPoint.class);
	
							if (point != null)
							{
								points.add(point);
							}
						}
					}
	
					// Closing the buffered reader also closes the file, so each open allows only
					// one readAll or forEachPoint pass.
					if (bufferedReader != null)
					{
						bufferedReader.close();
					}
	
					// An exception, such as a malformed line, skips the listener, so no partial
					// list is delivered.
					if (listener != null)
					{
						listener.onTrackPoints(points);
					}
				}
				catch (Exception e)
				{
					e.printStackTrace();
				}
			}
		}
	}

	public void forEachPoint(TrackListener listener)
	{
		if (this.reader != null)
		{
			synchronized(TrackpointFileParser.class)
			{
				try
				{
					BufferedReader bufferedReader = new BufferedReader(reader);
	
					String json;
	
					while ((json = bufferedReader.readLine()) != null)
					{
						if (TextUtils.isEmpty(json) == false)
						{
							TrackPoint point = JSON.parseObject(json, TrackPoint.class);
	
							if (point != null)
							{
								if (listener != null)
								{
									listener.onPoint(point);	
								}
							}
						}
					}
	
					if (bufferedReader != null)
					{
						bufferedReader.close();
					}
					
					if (listener != null)
					{
						// onEnd runs only after every line was read; after an exception it is
						// never called.
						listener.onEnd();
					}
				}
				catch (Exception e)
				{
					e.printStackTrace();
				}
			}
		}
	}
}
