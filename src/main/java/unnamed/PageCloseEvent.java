package unnamed;

/**
 * posted when a team is made: the steps of the team creation (title, introduction, riders nearby) close.
 */
public class PageCloseEvent {
}
