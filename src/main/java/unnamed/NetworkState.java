/*
 * Plain holder for a network snapshot; it starts disconnected, with type 0 and the IDLE detailed
 * state.
 */
package unnamed;

import android.net.NetworkInfo;

public final class NetworkState {
	public boolean connected;
	public int type;
	public NetworkInfo.DetailedState detailedState;

	public NetworkState() {
		this.connected = false;
		this.type = 0;
		this.detailedState = NetworkInfo.DetailedState.IDLE;
	}
}
