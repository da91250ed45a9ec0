package os.imlive.miyin.data.model;

/**
 * Reply of the voice-room waiting list.
 */
public class VoiceWaitUser {
}
