/*
 * Holds a pages array, stored and returned as the same reference.
 */
package unnamed;

public class TeamMemberFilter
{
	private String[] pages;
	
	public String[] getPages()
	{
		return pages;
	}


	public void setPages(String[] pages)
	{
		this.pages = pages;
	}
}
