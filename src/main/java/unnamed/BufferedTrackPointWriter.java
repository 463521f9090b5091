/*
 * Collects track points in memory and hands them in batches of five to a TrackPointFileWriter
 * appending to "<path>/<name>.trackpoint"; flush and close push out any partial batch, and close
 * then closes the file.
 */
package unnamed;

import android.text.TextUtils;

import com.norbenex.client.metadata.TrackPoint;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class BufferedTrackPointWriter implements TrackPointWriter
{	
	private List<TrackPoint> 				buffer      	= null;

	private TrackPointFileWriter 			fileWriter  	= null;
	
	private int 							batchSize 		= 5;
	
	private int								writtenCount 	= 0;	// 写文件的个数

	
	public BufferedTrackPointWriter(String path, String name)
	{	
		// When path or name is empty, no writer or buffer is created, and every later write, flush
		// and close does nothing.
		if (TextUtils.isEmpty(path) == false
			&& TextUtils.isEmpty(name) == false)
		{
			this.fileWriter = new TrackPointFileWriter();
			
			this.fileWriter.open(path + File.separator + name + ".trackpoint");
			
			this.buffer = new ArrayList<TrackPoint>(this.batchSize);
		}
	}

	
	public int write(TrackPoint point)
	{
		if (point != null && this.buffer != null)
		{
			this.buffer.add(point);
	
			// A full batch is written and the buffer cleared, so at most four points wait in
			// memory between writes.
			if (this.buffer.size() >= this.batchSize)
			{
				this.fileWriter.writePoints(this.buffer);
				
				this.writtenCount += this.buffer.size();
				
				this.buffer.clear();
			}
		}
		
		return 0;
	}
	

	public boolean flush()
	{
		if (this.buffer != null
			&& this.buffer.isEmpty() == false)
		{
			this.fileWriter.writePoints(this.buffer);
			
			this.writtenCount += this.buffer.size();

			this.buffer.clear();
		}
		
		return false;
	}

	
	public int getCount()
	{
		// Counts written plus buffered points: after seven writes, five are on disk and two
		// buffered, giving 7.
		int count = this.buffer.isEmpty() ? this.writtenCount
										  : this.writtenCount + this.buffer.size(); 
		
		return count;
	}

	
	public boolean close()
	{
		if (this.fileWriter != null)
		{
			if (this.buffer != null
				&& this.buffer.isEmpty() == false)
			{
				this.fileWriter.writePoints(this.buffer);
				
				this.writtenCount += this.buffer.size();

				this.buffer.clear();
			}
			
			this.fileWriter.close();
		}
		
		return false;
	}
}
