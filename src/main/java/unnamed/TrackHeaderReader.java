/*
 * Writes track points into a GPX XML file with dom4j. open parses a fixed skeleton to obtain the
 * elements and, for a new or empty file, streams the opening tags down to the open track segment;
 * writePoints streams one trkpt per point, and close writes the closing tags and closes the file.
 * Calls must run open, then writePoints, then close; writePoints and close lock the same instance.
 */
package unnamed;

import com.norbenex.client.metadata.TrackPoint;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.util.List;

import org.dom4j.Document;
import org.dom4j.DocumentException;
import org.dom4j.DocumentFactory;
import org.dom4j.DocumentHelper;
import org.dom4j.Element;
import org.dom4j.io.XMLWriter;
import org.xml.sax.SAXException;

public class TrackHeaderReader
{
	private Document 				document     = null;
	
	private String 					filePath     = null;
	
	private Element 				root         = null;
	
	private Element 				track        = null;
	
	private Element 				trackSegment = null;
	
	private XMLWriter 				writer       = null;


	public TrackHeaderReader()
	{
	}


	public boolean open(String pathName) throws IOException, DocumentException
	{
		boolean isSuccess = true;

		if (pathName == null)
		{
			isSuccess = false;
		}
		else
		{	
			// 只在第一次打开时初始化
			if (this.filePath == null)
			{		
			   // Later calls with any path keep the first file and writer and still return true.
			   this.filePath = pathName;
			   
			   DocumentFactory.getInstance().createDocument();
			   StringBuilder sb = new StringBuilder();			   
			   
			   sb.append("<?xml version=\"1.0\" encoding=\"UTF-8\" standalone=\"no\" ?>").append('\n')
			     .append("<gpx creator=\"GO\" version=\"1.1\" xmlns=\"http://www.topografix.com/GPX/1/1\" ")
			     .append("xmlns:gpxx=\"http://www.garmin.com/xmlschemas/GpxExtensions/v3\" ")
			     .append("xmlns:gpxtpx=\"http://www.garmin.com/xmlschemas/TrackPointExtension/v1\" ")
			     .append("xmlns:xsi=\"http://www.w3.org/2001/XMLSchema-instance\" ")
			     .append("xsi:schemaLocation=\"http://www.topografix.com/GPX/1/1 \">").append('\n')
			     .append("<metadata>").append('\n')
			     .append("<link href=\"http://www.tracks.example\">").append('\n')
			     .append("<text>GO </text>").append('\n')
			     .append("</link>").append('\n')
			     .append("</metadata>").append('\n')
			     .append("<trk>").append('\n')
			     .append("<name>GO GPX Document</name>").append('\n')
			     .append("<trkseg>")
			     .append("</trkseg>").append('\n')
			     .append("</trk>").append('\n')
			     .append("</gpx>"); 			   
			   
			   // Parsing the fixed skeleton yields the element objects the writer needs for each
			   // opening and closing tag.
			   document = DocumentHelper.parseText(sb.toString());
			   
			   root = document.getRootElement();
			   
			   Element metadata = root.element("metadata");
			   Element link = metadata.element("link");
			   Element text = link.element("text");
			   
			   track = root.element("trk");
			   Element name = track.element("name");
			   trackSegment = track.element("trkseg");
			  			   		  			  
			   File file = new File(this.filePath);
			   
			   /// 文件存在，并且文件非空时，打开文件继续写入
			   if (file.isFile() && file.length() > 0)
			   {			
					// A non-empty existing file is appended to as is, with no declaration or
					// opening tags written.
					this.writer = new XMLWriter(new FileWriter(file, true));					
			   }
			   else // 文件不存在或者文件为空时，打开文件重新创建
			   {
					// A missing or empty file is truncated and receives the XML declaration and
					// opening tags, leaving the track segment open for points.
					this.writer = new XMLWriter(new FileWriter(file));
			
					try
					{
						// A startDocument failure is only printed; the header is still written.
						this.writer.startDocument();
					}
					catch (SAXException e)
					{
						e.printStackTrace();
					}										
					
					this.writer.write("\n");
					
					// writeOpen and writeClose emit a lone start or end tag, so nesting follows
					// the order of these calls and text is written between them.
					this.writer.writeOpen(root);						
					this.writer.write("\n");
										
					this.writer.writeOpen(metadata);						
					this.writer.write("\n");
										
					this.writer.writeOpen(link);							
					this.writer.write("\n");
					
					this.writer.writeOpen(text);
					this.writer.write("GO");		
					this.writer.writeClose(text);
					this.writer.write("\n");
							
					this.writer.writeClose(link);							
					this.writer.write("\n");
								
					this.writer.writeClose(metadata);						
					this.writer.write("\n");
					
					
					this.writer.writeOpen(track);						
					this.writer.write("\n");
										
					this.writer.writeOpen(name);							
					this.writer.write("GO GPX Document");
					this.writer.writeClose(name);
					this.writer.write("\n");
										
					this.writer.writeOpen(trackSegment);							
					this.writer.write("\n");
										
					this.writer.flush();
			   }
			}
		}		
		
		return isSuccess;
	}
	
	/**
	 * Returns -1 when open has not built the document or the list is null or empty, otherwise 0,
	 * even when a point fails to write.
	 */
	public int writePoints(List<Object> pointList)
	{
		int ret = -1;
		
		if (this.document != null
				&& this.trackSegment != null)
		{
			if(pointList != null
				&& pointList.size() != 0)
			{
				synchronized(this)
				{
					@SuppressWarnings("unchecked")
					List<TrackPoint> points = (List<TrackPoint>) (Object) pointList;
					
					for (TrackPoint point : points) 
					{
						Element trkpt = DocumentHelper.createElement("trkpt");
						
						if (trkpt != null)
						{
							trkpt.setParent(trackSegment);
							
							trkpt.addAttribute("lat", "" + point.getLatitude());
							trkpt.addAttribute("lon", "" + point.getLongitude());
							
							Element elevation = trkpt.addElement("ele");
							if (elevation != null)
							{
								elevation.setText("" + point.getElevation());
							}
							
							Element dis = trkpt.addElement("dis");
							if (dis != null)
							{
								dis.setText("" + point.getDistance());
							}
							
							Element sp = trkpt.addElement("sp");
							if (sp != null)
							{
								sp.setText("" + point.getSpeed());
							}
							
							Element time = trkpt.addElement("time");
							if (time != null)
							{
								// A null date gives an empty time element rather than omitting it.
								String timeVal = "";
								if (point.getDate() != null)
								{
									timeVal = point.getDate();
								}
								
								time.setText(timeVal);
							}
							
							Element type = trkpt.addElement("type");
							if (type != null)
							{
								type.setText("" + point.getType());
							}
													
							try
							{
								// Each point is serialized straight to the stream; an IOException
								// drops that point and the loop goes on.
								this.writer.write(trkpt);
								this.writer.write("\n");
							}
							catch (IOException e)
							{								
								e.printStackTrace();
							}
						}
					}
					
					try
					{
						this.writer.flush();
					}
					catch (IOException e)
					{						
						e.printStackTrace();
					}
					
					ret = 0;
				}
			}
		}
		
		return ret;
	}

	public boolean close()
	{
		// Holds the same lock as writePoints, so the closing tags cannot land in the middle of a
		// batch.
		synchronized(this)
		{
			if (this.writer != null)
			{
				try
				{
					// Tags close in reverse of their opening order: segment, track, then root.
					this.writer.writeClose(trackSegment);
					this.writer.write("\n");
									
					this.writer.writeClose(track);
					this.writer.write("\n");
					
					this.writer.writeClose(root);				
					this.writer.flush();
	
					this.writer.close();
				}
				catch (IOException e)
				{
					e.printStackTrace();
				}
			}
			
			// Always returns true, also when open was never called or writing failed.
			return true;
		}
	}
}
