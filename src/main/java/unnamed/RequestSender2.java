/*
 * Contract for sending typed request messages, where each call returns an int and setListener
 * registers the ResponseCallback for responses. The instance DataHelperImpl uses is a
 * RequestSender3, and it calls setListener from setConnectionListener.
 */
package unnamed;

import com.norbenex.client.metadata.LoginRqstMsg;
import com.norbenex.client.metadata.MultiUploadFileRqstMsg;
import com.norbenex.client.metadata.RegisterRqstMsg;
import com.norbenex.client.metadata.SendDataRqstMsg;
import com.norbenex.client.metadata.UploadFileRqstMsg;

public interface RequestSender2 {

	int sendLogin(LoginRqstMsg loginRqstMsg);

	int sendRegister(RegisterRqstMsg registerRqstMsg);

	int setListener(ResponseCallback callback);

	int sendData(SendDataRqstMsg sendDataRqstMsg);

	int sendMultiFiles(MultiUploadFileRqstMsg mutilUploadFileRqstMsg);

	int sendFile(UploadFileRqstMsg uploadFileRqstMsg);

}
