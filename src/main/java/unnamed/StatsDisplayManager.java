package unnamed;

public class StatsDisplayManager {
}
