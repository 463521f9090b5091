package unnamed;

public interface DataCallback {
	
	int dispatch(RequestCallback callback);
}
