/*
 * Turns JSON response strings from the friend calls into result objects through fastjson, and
 * ranks new-friend entries. Each parse method catches any exception, logs it under TAG and returns
 * what it holds at that point: null for the object parsers and parseFriendSharing, and a list that
 * is never null for parseQueryUser and parseNewFriend. parseNewFriend also fills each entry's
 * description through getContent and writes changes back into the UserManager friend list.
 * NewFriendComparator orders entries by the weights that getNewStatus assigns.
 */
package com.norbenex.client.business.friend.metadata;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.norbenex.client.metadata.FriendInfo;
import com.norbenex.client.metadata.ShareInfo;
import com.norbenex.client.metadata.UserInfo;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

import unnamed.Logger;
import unnamed.StringUtils;
import unnamed.UserManager;

public class FriendParse
{
    private static final String TAG = FriendParse.class.getSimpleName();
    
    /**
     * 解析邀请语
     * @param result
     * @return
     */
    public static String parseInviteMsg(String result)
    {
        // Starts as the empty string, so a parse failure yields "" rather than null; if the JSON
        // parses but has no inviteMsg, getString returns null instead.
        String res = ""; 
        try
        {
            JSONObject json = (JSONObject)JSON.parse(result);
            res = json.getString("inviteMsg");
        }
        catch (Exception e)
        {
            Logger.error(TAG, "parse parseInviteMsg error:" + e.getMessage());
        }
        
        return res;
    }
    
    /**
     * 解析addFriend返回数据
     * @param result
     * @return
     */
    public static JAcceptFriend parseAddFriend(String result)
    {
        // Stays null when result is not valid JSON for JAcceptFriend; callers must check for this
        // before calling JAcceptFriend.copyFriendInfo, which dereferences its argument.
        JAcceptFriend res = null; 
        try
        {
            res = JSON.parseObject(result, JAcceptFriend.class);
        }
        catch (Exception e)
        {
            Logger.error(TAG, "parse parseAddFriend error:" + e.getMessage());
        }
        return res;
    }
    
    /**
     * 解析myFriends返回数据
     * @param result
     * @return
     */
    public static JMyFriends parseMyFriendsResult(String result)
    {
        JMyFriends res = null; 
        try
        {
            // The whole response maps onto JMyFriends by field name; fields missing from the JSON
            // keep their Java defaults.
            res = JSON.parseObject(result, JMyFriends.class);
        }
        catch (Exception e)
        {
            Logger.error(TAG, "parse my friend list error:" + e.getMessage());
        }
        return res;
    }
    
    /**
     * 解析modifyRemark返回数据
     * @param result
     * @return
     */
    public static String parseModifyRemarkResult(String result)
    {
        // Only updateTime is read; null comes back both on a parse error and when the field is
        // absent.
        String res = null; 
        try
        {
            JSONObject json = JSON.parseObject(result);
            res = json.getString("updateTime");
        }
        catch (Exception e)
        {
            Logger.error(TAG, "parse parseModifyRemarkResult error:" + e.getMessage());
        }
        return res;
    }
    
    /**
     * 解析deleteFriend返回数据
     * @param result
     * @return
     */
    public static DeleteFriendResult parseDeleteFriendResult(String result)
    {
        DeleteFriendResult res = null; 
        try
        {
            // Fills only updateTime and friendId; other keys in the response are ignored.
            res = JSON.parseObject(result, DeleteFriendResult.class);
        }
        catch (Exception e)
        {
            Logger.error(TAG, "parse parseDeleteFriendResult error:" + e.getMessage());
        }
        return res;
    }
    
    /**
     * 解析myFriend的分享列表
     * @param result
     * @return List<ShareInfo>
     */
    public static List<ShareInfo> parseFriendSharing(String result)
    {
        List<ShareInfo> lists = null;
        try  
        {
            // Empty input returns null at once, without logging.
            if (StringUtils.isEmpty(result)) 
            {
                return lists;
            } 
            JFriendDetailResult jPubShareDetail = JSON.parseObject(result, JFriendDetailResult.class);
            // Returned as fastjson built it; null when the response carries no sharingInfos.
            lists = jPubShareDetail.getSharingInfos(); 
        }
        catch (Exception ex)
        {
            Logger.error(TAG, "parse my friend shareing error:" + ex.getMessage());
        }
        return lists;
        
    }
    
    /**
     *  解析myFriend详情
     * @param result
     * @return FriendInfo
     */
    public static FriendInfo parseFriendDetailResult(String result)
    {
        FriendInfo friend = null;
        try
        {
            JFriendDetailResult jfriend = JSON.parseObject(result, JFriendDetailResult.class);
            // Created before cloneToFrinedInfo runs, so if that call throws (for example when the
            // JSON has no friendInfo) the partly filled object is returned, not null.
            friend = new FriendInfo();
            jfriend.cloneToFrinedInfo(friend);
        }
        catch (Exception ex)
        {
            Logger.error(TAG, "parse my friend detail error:" + ex.getMessage());
        }
        return friend;
        
    }
    
    public static List<FriendInfo> parseQueryUser(String result)
    {
        // Starts empty and is never replaced, so callers get an empty list when parsing fails or
        // the array is absent.
        List<FriendInfo> fsList = new ArrayList<FriendInfo>(); 
        try
        {
            List<JMyFriendResult> jfriends = JSON.parseArray(result, JMyFriendResult.class);
            if (null != jfriends)
            {
                for (JMyFriendResult jfriend : jfriends)
                {
                    FriendInfo finfo = new FriendInfo();
                    UserInfo uinfo = new UserInfo();
                    jfriend.convertToUserInfo(uinfo);
                    finfo.setRemark(jfriend.getRemark());
                    finfo.setUserInfo(uinfo);
                    // Search results get status 0, which getNewStatus weights highest at 6.
                    finfo.setFriendStatus(0);
                    fsList.add(finfo);
                }
            }
        }
        catch (Exception e)
        {
            Logger.error(TAG, "parse queryUser error:" + e.getMessage());
        }
        
        return fsList;
    }
    
    public static List<FriendInfo> parseNewFriend(String result, Map<String, String> mobileMap)
    {
        List<FriendInfo> fsList = new ArrayList<FriendInfo>(); 
        // When peekInstance yields null, originalFriendList is null and no local records are
        // touched.
        UserManager um = UserManager.peekInstance();
        try
        {
            List<FriendInfo> originalFriendList = um != null? um.getFriendList() : null ;
            List<JNewFriendResult> jfriends = JSON.parseArray(result, JNewFriendResult.class);
            for (JNewFriendResult jfriend : jfriends) 
            {
                FriendInfo friend = new FriendInfo();
                jfriend.convertFriendInfo(friend);
                // Set after conversion, so getContent sees any desc the server sent.
                friend.setDesc(getContent(friend,mobileMap));
                fsList.add(friend);
                // 已在本地好友列表中且状态不为2的，更新本地记录
                if(originalFriendList!=null && !originalFriendList.isEmpty()){
                    // List.contains matches through FriendInfo's equals.
                    if(originalFriendList.contains(friend)){
                        if(friend.getFriendStatus() != 2){
                            // Entries with status 2 are left alone locally; every other matched
                            // entry is passed to updateFriend with "-1".
                            um.updateFriend(friend, "-1");
                        }
                    }
                }
            }
        }
        catch (Exception e)
        {
            // An exception stops the loop, but the entries already added are still returned.
            Logger.error(TAG, "parse new friend error:" + e.getMessage());
        }
        return fsList;
        
    }
    
    public static class NewFriendComparator implements Comparator<FriendInfo>
    {

        @Override
        public int compare(FriendInfo friend0, FriendInfo friend1)
        {
            // Sorts by descending weight. For example, statuses 3 and 1 give weights 5 and 4,
            // compare returns a negative value, and the status-3 friend sorts first.
            int st0 = getNewStatus(friend0.getFriendStatus());
            int st1 = getNewStatus(friend1.getFriendStatus());
            return Integer.valueOf(st1).compareTo(Integer.valueOf(st0));
        }
        
    }
    
    // 好友状态转换为排序权重
    static int getNewStatus(int status)
    {
        // Status maps to a weight: 0→6, 3→5, 1→4. Status 2 and any other value share weight 0, so
        // they tie at the end.
        int st = 0;
        switch (status)
        {
            case 0:
                st = 6;
                break;
            case 1:
                st = 4;
                break;
            case 2:
                st = 0 ;
                break;
            case 3:
                st = 5;
                break;

            default:
                st = 0 ;
                break;
        }
        return st;
    }
    
    private static String getContent(FriendInfo friend,Map<String, String> mobileMap)
    {
        String content = "";
        // A non-empty server description takes precedence over the generated texts.
        if (!StringUtils.isEmpty(friend.getDesc()))
        {
            return friend.getDesc();
        }
        else if (2 == friend.getFriendStatus())
        {
            // Status 2 gets a fixed request message and skips the contact lookup.
            return "对方请求加你为好友";
        }
        else
        {
            // The account from getUserInfo is looked up in mobileMap. On a hit, the mapped value
            // is appended after a contact label.
            if (null != mobileMap && mobileMap.containsKey(friend.getUserInfo().getAccount()))
            {
                content += "手机联系人：";
                content += mobileMap.get(friend.getUserInfo().getAccount());
                return content;
            }
        }
        // Empty string when no case applies, including a null mobileMap.
        return content;
    }

}
