/*
 * Sends the server requests for exercise (activity) operations and passes each reply to an
 * application listener. Each public method fills a parameter map, or for creation uses the entity
 * itself, and calls sendRequest. sendRequest wraps the payload in an RqstMsg with the server URL
 * from resources and a fixed version and timeout, then hands it to a new DataHelperImpl. The
 * matching inner ResponseCallback parses the reply data only when the reply code is 0 and passes
 * the result, or null, with that code to the listener. The class keeps no per-request state; each
 * call makes its own sender and callback.
 */
package unnamed;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.norbenex.client.R;
import com.norbenex.client.business.exercise.metadata.CreateExercise;
import com.norbenex.client.business.exercise.metadata.CreateExerciseResult;
import com.norbenex.client.metadata.Exercise;
import com.norbenex.client.business.exercise.metadata.ExerciseBaseInfo;
import com.norbenex.client.metadata.HotExercise;
import com.norbenex.client.metadata.Location;
import com.norbenex.client.metadata.RespMsg;
import com.norbenex.client.metadata.RqstMsg;
import com.norbenex.client.metadata.UserInfo;
import com.norbenex.client.team.TeamMemberInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The Class ExerciseApi.
 */
public class ExerciseApi
{

    /** The Constant TAG. */
    private static final String TAG = ExerciseApi.class.getSimpleName();

    /** The instance. */
    private static ExerciseApi instance;

    /**
     * Gets the single instance of ExerciseApi.
     *
     * @return single instance of ExerciseApi
     */
    public static ExerciseApi getInstance()
    {
        // Creates the shared instance the first time it is asked for; every later call returns
        // that same object.
        if (instance == null)
        {
            instance = new ExerciseApi();
        }

        return instance;
    }

    /**
     * Instantiates a new exercise api.
     */
    private ExerciseApi()
    {

    }

    /**
     * Query hot activity.
     *
     * @param context the context
     * @param city the city
     * @param province the province
     * @param listener the listener
     */
    public void queryHotActivity(Context context, String city, String province, HotExerciseListener listener)
    {
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("city", city);
        params.put("province", province);
        // No files are attached. HotExerciseCallback both notifies the listener and caches the
        // parsed result.
        sendRequest(context, "queryHotActivity", params, null, new HotExerciseCallback(listener));
    }

    /**
     * Creates the activity.
     *
     * @param context the context
     * @param entity the entity
     * @param listener the listener
     */
    public void createActivity(Context context, final CreateExercise entity, ActivityCreatedListener listener)
    {
        // Local file paths are gathered for multipart upload under fixed keys: "gpx", "gpxpic",
        // and "pic_" plus the list index. For example, two pictures give the keys pic_0 and pic_1.
        // Null or empty single paths and a null or empty picture list add nothing.
        Map<String, String> files = new HashMap<String, String>();
        if (!StringUtils.isEmpty(entity.getGpxPath()))
        {
            files.put("gpx", entity.getGpxPath());
        }
        
        if (!StringUtils.isEmpty(entity.getGpxPicPath()))
        {
            files.put("gpxpic", entity.getGpxPicPath());
        }
        if (entity.getPicPath() != null && !entity.getPicPath().isEmpty())
        {
            for (int i = 0; i < entity.getPicPath().size(); i++)
            {
                files.put("pic_" + i, entity.getPicPath().get(i));
            }
        }
        // The paths have already been copied into the file map, so they are set to null on the
        // entity before it is serialized below. The caller's entity is left with these fields
        // cleared after this call returns.
        entity.setGpxPath(null);
        entity.setGpxPicPath(null);
        entity.setPicPath(null);
        // The same entity is handed to CreateActivityCallback, which later reads its getActivity()
        // fields to build the local exercise; those fields are not cleared here.
        sendRequest(context, "addActivity", entity, files, new CreateActivityCallback(listener, entity));
    }

    /**
     * Query activity.
     *
     * @param context the context
     * @param offset the offset
     * @param limit the limit
     * @param city the city
     * @param listener the listener
     */
    public void queryActivity(Context context, long offset, int limit, String city, ExerciseListListener listener)
    {
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("sinceId", offset);
        params.put("pageSize", limit);
        params.put("city", city);
        sendRequest(context, "queryActivity", params, null, new ExerciseListCallback(listener));
    }

    /**
     * Query create activity list.
     *
     * @param context the context
     * @param offset the offset
     * @param limit the limit
     * @param listener the listener
     */
    public void queryCreateActivityList(Context context, long offset, int limit, ExerciseListListener listener)
    {
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("sinceId", offset);
        params.put("pageSize", limit);
        sendRequest(context, "queryCreateActivityList", params, null, new ExerciseListCallback(listener));
    }

    /**
     * Query activity list.
     *
     * @param context the context
     * @param offset the offset
     * @param limit the limit
     * @param province the province
     * @param city the city
     * @param activityType the activity type
     * @param listener the listener
     */
    public void queryActivityList(Context context, long offset, int limit, String province, String city,
            int activityType, ExerciseListListener listener)
    {
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("sinceId", offset);
        params.put("pageSize", limit);
        params.put("province", province);
        params.put("city", city);
        // The activity type travels under the key "category", not under a name of its own.
        params.put("category", activityType);
        sendRequest(context, "queryActivityList", params, null, new ExerciseListCallback(listener));
    }

    /**
     * Query activity detail.
     *
     * @param context the context
     * @param activityId the activity id
     * @param gpxPicWidth the gpx pic width
     * @param gpxPicHeight the gpx pic height
     * @param picWidth the pic width
     * @param picHeight the pic height
     * @param listener the listener
     */
    public void queryActivityDetail(Context context, long activityId, int gpxPicWidth, int gpxPicHeight, int picWidth,
            int picHeight, ExerciseDetailListener listener)
    {
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("activityId", activityId);
        params.put("gpxPicWidth", gpxPicWidth);
        params.put("gpxPicHeight", gpxPicHeight);
        params.put("picHeight", picHeight);
        params.put("picWidth", picWidth);
        sendRequest(context, "queryActivityDetail", params, null, new ExerciseDetailCallback(listener));
    }

    /**
     * Query activity member list.
     *
     * @param context the context
     * @param activityId the activity id
     * @param offset the offset
     * @param limit the limit
     * @param currentLocation the current location
     * @param containSelf the contain self
     * @param listener the listener
     */
    public void queryActivityMemberList(Context context, long activityId, long offset, int limit,
            Location currentLocation, int containSelf, MemberListListener listener)
    {
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("activityId", activityId);
        params.put("sinceId", offset);
        params.put("pageSize", limit);
        params.put("containSelf", containSelf);
        // The location is sent as a two-element array in latitude, longitude order.
        // currentLocation must not be null, since it is dereferenced here and is also kept by
        // MemberListCallback for parsing the reply.
        double[] loc = new double[] { currentLocation.getLatitude(), currentLocation.getLongitude() };
        params.put("loc", loc);
        sendRequest(context, "queryActivityMemberList", params, null, new MemberListCallback(currentLocation, listener));
    }

    public void quitActivity(Context context, long activityId, QuitResultListener listener)
    {
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("activityId", activityId);
        sendRequest(context, "quitActivity", params, null, new QuitActivityCallback(listener));
    }

    public void joinActivity(Context context, long activityId, JoinResultListener listener)
    {
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("activityId", activityId);
        sendRequest(context, "joinActivity", params, null, new JoinActivityCallback(listener));
    }

    /** Send request methods @{ */
    private void sendRequest(Context context, String requestType, Object request, Map<String, String> files,
            ResponseCallback callback)
    {
        // Every request made by this class goes out with version "1.0.0"; sendRequestWithVersion
        // is the only place the version is applied.
        sendRequestWithVersion(context, requestType, request, files, "1.0.0", callback);
    }

    private void sendRequestWithVersion(Context context, String requestType, Object request,
            Map<String, String> files, String version, ResponseCallback callback)
    {
        // A new sender is made for every request, and the callback is attached to it before send
        // is called.
        RequestSender sender = new DataHelperImpl();
        sender.setConnectionListener(callback);

        RqstMsg msg = new RqstMsg();
        // Each message is tagged with a fresh id from DataHelperImpl.nextRequestId().
        msg.setTag(DataHelperImpl.nextRequestId());
        // The target address comes from the server_url string resource, which is why every public
        // method needs a Context.
        msg.setDstAddress(context.getResources().getString(R.string.server_url));
        msg.setRqstType(requestType);
        msg.setVersion(version);
        // The same 60000 timeout is used for every request type, including uploads with files.
        msg.setTimeOut(60000);
        // File paths are attached only when at least one file exists; all query methods pass null
        // here.
        if (files != null && !files.isEmpty())
        {
            msg.setMutilFilePath(files);
        }

        // RqstMsg turns the payload, a map or an entity, into the service string that becomes the
        // message data. The whole string is logged at debug level, parameters included.
        String reqStr = msg.toServiceString(request);
        msg.setData(reqStr);
        Logger.debug(TAG, "http request type:" + requestType + ",reqStr:" + reqStr);
        sender.send(msg);
    }

    /** @} Send request methods */

    /** application callbacks @{ */
    /**
     * Receives the member list of an exercise.
     */
    public interface MemberListListener
    {

        /**
         * members is null whenever resultCode is not 0.
         */
        public void onMemberListLoaded(ArrayList<TeamMemberInfo> members, int resultCode);
    }

    /**
     * Receives the detail of an exercise.
     */
    public interface ExerciseDetailListener
    {

        /**
         * exercise is null when resultCode is not 0 or when parsing returns nothing.
         */
        public void onExerciseDetailLoaded(Exercise exercise, int resultCode);
    }

    /**
     * Receives a list of exercises.
     */
    public interface ExerciseListListener
    {

        /**
         * exerciseList is null whenever resultCode is not 0.
         */
        public void onExerciseListLoaded(List<Exercise> exerciseList, int resultCode);
    }

    public interface JoinResultListener
    {

        /**
         * Only the server's reply code is reported; 0 means the join succeeded.
         */
        public void onJoinResult(int resultCode);
    }

    /**
     * Receives the result of quitting an exercise.
     */
    public interface QuitResultListener
    {

        /**
         * Only the server's reply code is reported; 0 means the quit succeeded.
         */
        public void onQuitResult(int resultCode);
    }

    /**
     * Receives the result of creating an exercise.
     */
    public interface ActivityCreatedListener
    {

        /**
         * response and exercise are both null unless the code is 0 and the reply parsed.
         */
        public void onActivityCreated(CreateExerciseResult response, Exercise exercise, int resultCode);
    }

    /**
     * Receives the hot exercises.
     */
    public interface HotExerciseListener
    {

        /**
         * hot is null when resultCode is not 0 or the data does not parse.
         */
        public void onHotExerciseLoaded(HotExercise hot, int resultCode);
    }

    /** @} application callbacks */

    /** send request callbacks. @{ */
    class HotExerciseCallback implements ResponseCallback
    {

        /** The listener. */
        private HotExerciseListener listener;

        /**
         * Instantiates a new hot exercise callback.
         *
         * @param listener the listener
         */
        public HotExerciseCallback(HotExerciseListener listener)
        {
            this.listener = listener;
        }

        @Override
        public int onResponse(RespMsg arg)
        {
            // A code of 0 is the only one treated as success; any other code skips parsing and
            // leaves the result null.
            int resultCode = arg.getRespCode();
            HotExercise result = null;
            if (resultCode == 0)
            {
                result = JSON.parseObject(arg.getStrData(), HotExercise.class);
                if (result != null)
                {
                    // A parsed result is also stored as a JSON string under the key "hot_exercise"
                    // in the ChatGroupIconCache singleton, overwriting any earlier value.
                    ChatGroupIconCache.getInstance().putString("hot_exercise", JSON.toJSONString(result));
                }
            }

            // A null listener is allowed; the cache is still updated in that case.
            if (null != listener)
            {
                listener.onHotExerciseLoaded(result, resultCode);
            }
            // The return value is 0 whatever the reply code, and every callback in this class does
            // the same.
            return 0;
        }
    }

    class CreateActivityCallback implements ResponseCallback
    {

        /** The listener. */
        private ActivityCreatedListener listener;

        /** The request. */
        private CreateExercise request;

        /**
         * Instantiates a new creates the activity callback.
         *
         * @param listener the listener
         * @param request the request
         */
        public CreateActivityCallback(ActivityCreatedListener listener, CreateExercise request)
        {
            this.listener = listener;
            this.request = request;
        }

        @Override
        public int onResponse(RespMsg arg)
        {
            int resultCode = arg.getRespCode();

            Logger.debug(TAG, "create Exercise,code:" + arg.getRespCode() + ",respStr:" + arg.getStrData());

            CreateExerciseResult result = null;
            if (resultCode == 0)
            {
                // Parsing is done only on success, so a failed reply yields a null result.
                result = ExerciseParser.parseCreateExerciseResult(arg.getStrData());
            }

            Exercise exerciseData = null;
            // A local Exercise is built only when parsing gave a result, so on failure the
            // listener gets null for both objects.
            if (result != null)
            {
                exerciseData = new Exercise();
                if (result.getChatGroup() != null)
                {
                    exerciseData.setChatGroup(result.getChatGroup());
                }
                // The new exercise is marked with status 1. Its base info also gets status 1 and a
                // total count of 1 below.
                exerciseData.setStatus(1);
                ExerciseBaseInfo baseInfo = new ExerciseBaseInfo();
                // Only the activity id and chat group come from the server reply; the remaining
                // base fields are copied from the request that was sent.
                baseInfo.setActivityId(result.getActivityId());
                baseInfo.setActivityName(request.getActivity().getActivityName());
                baseInfo.setCity(request.getActivity().getCity());
                baseInfo.setDescriptions(request.getActivity().getDescriptions());
                baseInfo.setDistance(request.getActivity().getDistance());
                baseInfo.setTotalCount(1);
                baseInfo.setStartTime(request.getActivity().getStartTime());
                baseInfo.setStatus(1);
                baseInfo.setConvergence(request.getActivity().getConvergence());
                baseInfo.setDestination(request.getActivity().getDestination());
                baseInfo.setLevel(request.getActivity().getLevel());
                exerciseData.setActivity(baseInfo);
                // If there is no user manager or no current user, the exercise gets no user and
                // the base info gets no leader id.
                if (UserManager.peekInstance() != null && UserManager.peekInstance().getCurrentUser() != null)
                {
                    // A clone of the current user becomes the exercise's user, and that user's id
                    // becomes the leader id.
                    UserInfo user = UserManager.peekInstance().getCurrentUser().clone();
                    baseInfo.setLeaderId(user.getId());
                    exerciseData.setUser(user);
                }
            }

            if (listener != null)
            {
                // The reply code is passed through unchanged, even when it is not 0.
                listener.onActivityCreated(result, exerciseData, resultCode);
            }
            return 0;
        }

    }

    class ExerciseListCallback implements ResponseCallback
    {

        private ExerciseListListener listener;

        /**
         * Instantiates a new exercise list callback.
         */
        public ExerciseListCallback(ExerciseListListener listener)
        {
            this.listener = listener;
        }

        @Override
        public int onResponse(RespMsg arg)
        {
            int resultCode = arg.getRespCode();
            List<Exercise> result = null;
            if (resultCode == 0)
            {
                // The list stays null for any nonzero code.
                result = ExerciseParser.parseExerciseList(arg.getStrData());
            }

            if (null != listener)
            {
                listener.onExerciseListLoaded(result, resultCode);
            }
            return 0;
        }
    }

    class ExerciseDetailCallback implements ResponseCallback
    {

        private ExerciseDetailListener listener;

        public ExerciseDetailCallback(ExerciseDetailListener listener)
        {
            this.listener = listener;
        }

        @Override
        public int onResponse(RespMsg arg)
        {
            int resultCode = arg.getRespCode();
            Exercise exercise = null;
            Logger.debug(TAG, "queryExerciseDetail ,code:" + arg.getRespCode() + ",respStr:" + arg.getStrData());
            if (resultCode == 0)
            {
                // The detail is parsed only for code 0; otherwise the listener receives null.
                exercise = ExerciseParser.parseExercise(arg.getStrData());
            }

            if (listener != null)
            {
                listener.onExerciseDetailLoaded(exercise, resultCode);
            }
            return 0;
        }
    }

    class MemberListCallback implements ResponseCallback
    {

        private MemberListListener listener;

        /**
         * Location passed with the request; it is given to parseTeamMembers when the reply is
         * parsed.
         */
        private Location location;

        public MemberListCallback(Location currentLocation, MemberListListener listener)
        {
            this.listener = listener;
            this.location = currentLocation;
        }

        @Override
        public int onResponse(RespMsg arg)
        {
            int resultCode = arg.getRespCode();
            ArrayList<TeamMemberInfo> members = null;
            if (resultCode == 0)
            {
                // Parsing receives the requester's location together with the reply data.
                members = ExerciseParser.parseTeamMembers(location, arg.getStrData());
            }
            if (listener != null)
            {
                listener.onMemberListLoaded(members, resultCode);
            }
            return 0;
        }
    }

    class QuitActivityCallback implements ResponseCallback
    {

        private QuitResultListener listener;

        public QuitActivityCallback(QuitResultListener listener)
        {
            this.listener = listener;
        }

        @Override
        public int onResponse(RespMsg arg)
        {
            int resultCode = arg.getRespCode();
            // Quit and join replies carry no parsed data; only the code is forwarded.
            if (listener != null)
            {
                listener.onQuitResult(resultCode);
            }
            return 0;
        }

    }

    class JoinActivityCallback implements ResponseCallback
    {

        private JoinResultListener listener;

        public JoinActivityCallback(JoinResultListener listener)
        {
            this.listener = listener;
        }

        @Override
        public int onResponse(RespMsg arg)
        {
            // The join reply is handled exactly like the quit reply, forwarding just the code.
            int resultCode = arg.getRespCode();
            if (listener != null)
            {
                listener.onJoinResult(resultCode);
            }
            return 0;
        }

    }

    /** @} send request callbacks */
}
