/*
 * Asks the server for a team the user has not quit, using request type recoveryTeam and an empty
 * payload, and hands the parsed TeamInfo to a callback. The callback sits in a static field, so a
 * newer query replaces the callback of an earlier one. Replies with a non-zero code or empty data
 * are ignored, and the callback is not called.
 */
package unnamed;

import android.content.Context;

import com.norbenex.client.R;
import com.norbenex.client.business.team.metadata.TeamParser;
import com.norbenex.client.metadata.RespMsg;
import com.norbenex.client.metadata.RqstMsg;
import com.norbenex.client.metadata.TeamInfo;

public class TeamQueryApi
{
	private final static String logTag = TeamQueryApi.class.getSimpleName();
	private static TeamCallback callback;

	public interface TeamCallback
	{
		public void onTeamInfo(TeamInfo team);
	}

	public static void queryNoQuitTeam(Context context, TeamCallback cb)
	{
		Logger.info(logTag, "start query no quit team.......");

		callback = cb;

		RequestSender sender = new DataHelperImpl();
		sender.setConnectionListener(new TeamQueryHandler());

		RqstMsg request = new RqstMsg();
		request.setTag(DataHelperImpl.nextRequestId());
		request.setDstAddress(context.getResources().getString(R.string.server_url));
		request.setRqstType("recoveryTeam");
		request.setData(request.toServiceString(""));

		sender.send(request);
	}

	/**
	 * Parses the data with TeamParser and clears its start time before passing the team on; any
	 * exception raised while parsing or logging is logged, and the callback is then not called.
	 */
	private static void handleQueryResult(RespMsg msg)
	{
		Logger.info(logTag, "query no quit team result " + msg.getStrData());

		if (!StringUtils.isEmpty(msg.getStrData()))
		{
					try
				{

					TeamInfo team = TeamParser.parseTeamRealDetail(msg.getStrData());
					team.setStartTime(null);

					Logger.info(logTag, "query no quit team success  " + team.getId() + ",memberid:"
							+ team.getTeamMemberId());

					if (null != callback && team != null)
					{
						callback.onTeamInfo(team);
					}

				}
				catch (Exception e)
				{
					Logger.errorObject(logTag, e);					
		
				}
		}
	}

	static class TeamQueryHandler implements ResponseCallback
	{
		@Override
		public int onResponse(RespMsg msg)
		{
			if (msg.getRespCode() == 0)
			{
				handleQueryResult(msg);
			}

			return 0;
		}
	}
}
