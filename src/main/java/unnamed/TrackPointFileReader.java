/*
 * Reads trkpt elements from a GPX-style XML file into a caller's list using dom4j's event-driven
 * reading. parse registers this object as the handler for every element, and onEnd turns each
 * finished trkpt into a TrackPoint, appends it and detaches it so the in-memory tree does not keep
 * processed points.
 */
package unnamed;

import com.norbenex.client.metadata.TrackPoint;

import java.io.FileInputStream;
import java.util.List;

import org.dom4j.Attribute;
import org.dom4j.Element;
import org.dom4j.ElementHandler;
import org.dom4j.ElementPath;
import org.dom4j.io.SAXReader;
import org.xml.sax.SAXException;

public class TrackPointFileReader implements ElementHandler
{
	SAXReader reader;
	
	List<TrackPoint> points;
	
	public boolean parse(String filePathName, List<TrackPoint> pointList)
	{
		// The given list is filled in place; points parsed before a failure stay in it.
		this.points = pointList;
		
		try
		{
			FileInputStream fs = new FileInputStream(filePathName);
			
			if (fs != null)
			{
				this.reader = new SAXReader();
				
				// 禁止解析外部实体
				try
				{
					this.reader.setFeature("http://xml.org/sax/features/external-general-entities", false);
					this.reader.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
				}
				catch (SAXException e)
				{
					// If the parser rejects these features, the failure is only printed and
					// reading continues.
					e.printStackTrace();
				}
										
				this.reader.setDefaultHandler(this);
				
				this.reader.read(fs);	
				
				fs.close();
			}
		} 
		catch (Exception e)
		{
			e.printStackTrace();
		}
		
		// Always returns true; a missing file or malformed value is only printed.
		return true;
	}
	
	public void onStart(ElementPath path)
	{
		
	}
	
	public void onEnd(ElementPath path)
	{
	    Element row = path.getCurrent();
	    
	    row.getName().equals("trkpt");
	    
	    if (row.getName().equals("trkpt"))
	    {
	    	Attribute latitude = row.attribute("lat");
	    	Attribute longitude = row.attribute("lon");
	    	
		    Element elevation = row.element("ele");
		    Element distance = row.element("dis");
		    Element speed = row.element("sp");
		    Element date = row.element("time");
		    Element type = row.element("type");
		    
		    TrackPoint point = new TrackPoint();
		    
		    // Each attribute and child is optional; a missing one leaves its setter uncalled.
		    if (latitude != null)
		    {
		    	// A non-numeric value throws here, ends the whole read, and is caught in parse.
		    	point.setLatitude(Double.parseDouble(latitude.getText()));
		    }
		    
		    if (longitude != null)
		    {
		    	point.setLongitude(Double.parseDouble(longitude.getText()));
		    }
		    
		    if (elevation != null)
		    {
		    	point.setElevation(Double.parseDouble(elevation.getText()));
		    }
		    
		    if (distance != null)
		    {
		    	point.setDistance(Float.parseFloat(distance.getText()));
		    }
		    
		    if (speed != null)
		    {
		    	point.setSpeed(Float.parseFloat(speed.getText()));
		    }
		    
		    if (date != null)
		    {
		    	point.setDate(date.getText());
		    }
		    
		    if (type != null)
		    {
		    	point.setType(Integer.parseInt(type.getText()));
		    }
		    
	    	this.points.add(point);
	    	
	    	row.detach();
	    }
	}
}
