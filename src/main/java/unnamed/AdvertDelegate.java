package unnamed;

import com.norbenex.client.business.go.metadata.AdvertOperationInfo;

import java.util.ArrayList;

public class AdvertDelegate {

	public int insertAdverts(ArrayList<AdvertOperationInfo> adList, int storeType){
		return DbDriverHelper.getInstance().loadAdverts(adList, storeType);
	}
	
	public int queryAdvert(int storageStrategy){
		return DbDriverHelper.getInstance().clearAdverts(storageStrategy);
	}

	public int updateAdverts(ArrayList<AdvertOperationInfo> advertOperationInforList, int storeType){
		return DbDriverHelper.getInstance().saveAdverts(advertOperationInforList, storeType);
	}

}
