// Stand-in (stubs/host): starts the core API stand-in (CoreApiStub, under /core/) and the map API
// stand-in (MapApiStub, under /api/v1/) on one local MockWebServer. Point the app at it with the
// system property municiudadano.api.host = hostUrl (see data.remote.ApiHost). main() runs it on
// the port given as the first argument (default 8080) until the process ends.
package stubs

import java.net.InetAddress
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest

class StubServers private constructor(val core: CoreApiStub, val map: MapApiStub, private val server: MockWebServer) : AutoCloseable {
    /** For example http://127.0.0.1:8080 */
    val hostUrl: String get() = server.url("/").toString().trimEnd('/')

    override fun close() = server.shutdown()

    companion object {
        const val HOST_PROPERTY = "municiudadano.api.host"

        @JvmStatic
        fun start(port: Int = 0): StubServers {
            val core = CoreApiStub()
            val map = MapApiStub()
            val server = MockWebServer()
            server.dispatcher = object : Dispatcher() {
                override fun dispatch(request: RecordedRequest): MockResponse {
                    val path = request.requestUrl?.encodedPath ?: ""
                    return when {
                        path.startsWith("/core/") -> core.dispatch(request)
                        path.startsWith("/api/v1/") -> map.dispatch(request)
                        else -> MockResponse().setResponseCode(404)
                    }
                }
            }
            server.start(InetAddress.getByName("127.0.0.1"), port)
            return StubServers(core, map, server)
        }

        @JvmStatic
        fun main(args: Array<String>) {
            val stubs = start(args.firstOrNull()?.toInt() ?: 8080)
            println("Stand-in servers on ${stubs.hostUrl} (-D$HOST_PROPERTY=${stubs.hostUrl})")
            Thread.currentThread().join()
        }
    }
}
