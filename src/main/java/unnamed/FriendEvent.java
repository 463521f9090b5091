package unnamed;

/**
 * a change in the user's friends, heard by the friend request page.
 */
public class FriendEvent {
}
