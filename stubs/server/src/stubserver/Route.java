/*
 * Stand-in for the app's backend server (test code): one endpoint of the stand-in server.
 */
package stubserver;

/**
 * One endpoint. {@link #handle} returns the {@code data} of the reply envelope (a Gson JsonElement, Map, List or
 * bean), a {@link StubServer.Reply} for an envelope with its own status/statusCode/msg, or a
 * {@link StubServer.Raw} for a reply that is not an envelope; it throws {@link StubServer.Fail} for an error reply.
 */
public interface Route {
    Object handle(Call call) throws Exception;
}
