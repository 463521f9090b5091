package unnamed;

public class ImageFiles {
}
