// Stand-in for the IM SDK's chat-room address provider (an SDK internal): the lazily created shared instance
// that the independent-mode address lookup creates under its class lock.
package im;

public final class ChatRoomAddressProvider {
    public static ChatRoomAddressProvider instance;
}
