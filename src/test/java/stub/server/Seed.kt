package stub.server

import com.google.gson.JsonArray
import com.google.gson.JsonObject

/** A seed list of the running server (ads, versions, ...) as stored, for a test to change before the app asks. */
fun MallServer.seedList(key: String): JsonArray = synchronized(this) { list(key) }

/** A seed object of the running server (appConfig, theme, ...) as stored. */
fun MallServer.seedObject(key: String): JsonObject = synchronized(this) { obj(key) }

/** Serves [bytes] at files/[name] of the running server (as an uploaded image is) and answers its address. */
fun MallServer.serveFile(name: String, bytes: ByteArray): String = synchronized(this) { files[name] = bytes; baseUrl() + "files/" + name }
