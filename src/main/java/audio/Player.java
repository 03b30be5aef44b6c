package audio;

/** The player the music service's binder holds. */
public interface Player {
}
