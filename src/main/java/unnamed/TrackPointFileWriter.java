/*
 * Keeps one append-mode file writer per instance: open creates any missing parent folders and the
 * file, writePoints serializes a batch with fastjson and flushes it, and close releases the
 * writer.
 */
package unnamed;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.norbenex.client.metadata.TrackPoint;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.util.List;

/** 轨迹文件写入类，每个轨迹点写成一行JSON。 */
public class TrackPointFileWriter
{
	private String 						path 	= null;

	private FileWriter 					writer 	= null;


	/** 构造函数 */
	public TrackPointFileWriter()
	{		
	}

	public boolean open(String pathName)
	{
		// Returns false for an empty path or an IOException; an existing file is kept and appended
		// to, never truncated.
		boolean success = false;
		
		this.path = pathName;
		
		if (TextUtils.isEmpty(this.path) == false)
		{
			try
			{
				File f = new File(this.path);
							
				if (f.exists() == false)
				{
					if (f.getParentFile().exists() == false)
					{
						f.getParentFile().mkdirs();
					}
					
					f.createNewFile();
				}				
										
				this.writer = new FileWriter(this.path, true);

				success = true;
			}
			catch (IOException e)
			{
				e.printStackTrace();
			}
		}

		return success;
	}

	public void writePoints(List<TrackPoint> points)
	{
		if (points != null)
		{
			if (points.isEmpty())
			{
				return;
			}
			else
			{
				// Locks on the class, so writes from all instances of this writer are serialized.
				synchronized (TrackPointFileWriter.class)
				{
					try
					{
						// Reopens in append mode with the stored path when open left no writer.
						if(this.writer == null){
							this.writer = new FileWriter(this.path, true);
						}						
						
						for (TrackPoint trackPoint : points)
						{
							if (trackPoint != null)
							{
								String json = JSON.toJSONString(trackPoint);
								
								// Null points and empty serializations are skipped; each line ends
								// with CRLF, which TrackpointFileParser's readLine splits on.
								if (TextUtils.isEmpty(json) == false)
								{
									this.writer.write(json);
									this.writer.write("\r\n");
								}
							}
						}						
												
						this.writer.flush();
					}
					catch (IOException e)
					{
						e.printStackTrace();
					}
				}
			}
		}
	}

	public void close()
	{
		if (this.writer != null)
		{
			try
			{
				this.writer.close();
			}
			catch (IOException e)
			{
				e.printStackTrace();
			}
		}
	}
}
