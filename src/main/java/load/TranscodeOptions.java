package load;

/**
 * Options of one transcode; no transcoder reads any yet.
 */
public final class TranscodeOptions {
}
