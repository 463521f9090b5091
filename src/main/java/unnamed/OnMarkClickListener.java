package unnamed;

/**
 * Told which marker of a map view was tapped.
 */
public interface OnMarkClickListener {
	void onClick(MarkerClickInfo info);
}
