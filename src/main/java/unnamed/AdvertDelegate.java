/*
 * Passes advert operations straight through to the shared DbDriverHelper instance. Each method
 * makes one call with its arguments unchanged and returns that call's int, and the class keeps no
 * state.
 */
package unnamed;

import com.norbenex.client.business.go.metadata.AdvertOperationInfo;

import java.util.ArrayList;

public class AdvertDelegate {

	public int insertAdverts(ArrayList<AdvertOperationInfo> adList, int storeType){
		return DbDriverHelper.getInstance().getAdvertInfo(adList, storeType);
	}
	
	public int queryAdvert(int storageStrategy){
		return DbDriverHelper.getInstance().clearAdvertInfo(storageStrategy);
	}

	public int updateAdverts(ArrayList<AdvertOperationInfo> advertOperationInforList, int storeType){
		return DbDriverHelper.getInstance().setAdvertInfo(advertOperationInforList, storeType);
	}

}
