/*
 * Online lobby stand-in: an in-process publish/subscribe hub in place of the game's online
 * service, which is not rebuilt. It keeps channels with their members (presence: join, leave,
 * occupancy, one state per member) and passes messages; every app in the process meets in it.
 * A member hears the others' joins, leaves and messages, never its own; listeners are called on
 * the main thread.
 */
package stubs;

import android.os.Handler;
import android.os.Looper;

import java.util.LinkedHashMap;
import java.util.Map;

public final class LobbyHub {
	public interface Listener {
		void onJoin(String aChannel, String aUuid, int aOccupancy, Object aState);

		void onLeave(String aChannel, String aUuid, int aOccupancy);

		void onMessage(String aChannel, String aSender, String aMessage);
	}

	private static final class Member {
		Object iState;
		final Listener iListener;

		Member(Object aState, Listener aListener) {
			iState = aState;
			iListener = aListener;
		}
	}

	private static final Map<String, Map<String, Member>> sChannels = new LinkedHashMap<>();

	private LobbyHub() {}

	public static synchronized void join(String aChannel, String aUuid, Object aState, Listener aListener) {
		Map<String, Member> aMembers = sChannels.computeIfAbsent(aChannel, aName -> new LinkedHashMap<>());
		aMembers.put(aUuid, new Member(aState, aListener));
		final int aOccupancy = aMembers.size();
		for (Member aOther : others(aMembers, aUuid)) {
			post(() -> aOther.iListener.onJoin(aChannel, aUuid, aOccupancy, aState));
		}
	}

	public static synchronized void leave(String aChannel, String aUuid) {
		Map<String, Member> aMembers = sChannels.getOrDefault(aChannel, new LinkedHashMap<>());
		if (aMembers.remove(aUuid) == null) {
			return;
		}
		final int aOccupancy = aMembers.size();
		for (Member aOther : others(aMembers, aUuid)) {
			post(() -> aOther.iListener.onLeave(aChannel, aUuid, aOccupancy));
		}
	}

	public static synchronized void setState(String aChannel, String aUuid, Object aState) {
		Member aMember = sChannels.getOrDefault(aChannel, new LinkedHashMap<>()).get(aUuid);
		if (aMember != null) {
			aMember.iState = aState;
		}
	}

	/** The members of a channel with their states. */
	public static synchronized Map<String, Object> hereNow(String aChannel) {
		Map<String, Object> aHere = new LinkedHashMap<>();
		for (Map.Entry<String, Member> aEntry : sChannels.getOrDefault(aChannel, new LinkedHashMap<>()).entrySet()) {
			aHere.put(aEntry.getKey(), aEntry.getValue().iState);
		}
		return aHere;
	}

	public static synchronized void publish(String aChannel, String aSender, String aMessage) {
		for (Member aOther : others(sChannels.getOrDefault(aChannel, new LinkedHashMap<>()), aSender)) {
			post(() -> aOther.iListener.onMessage(aChannel, aSender, aMessage));
		}
	}

	private static Iterable<Member> others(Map<String, Member> aMembers, String aUuid) {
		Map<String, Member> aOthers = new LinkedHashMap<>(aMembers);
		aOthers.remove(aUuid);
		return aOthers.values();
	}

	private static void post(Runnable aEvent) {
		new Handler(Looper.getMainLooper()).post(aEvent);
	}
}
