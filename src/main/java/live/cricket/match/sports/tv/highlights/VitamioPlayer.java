package live.cricket.match.sports.tv.highlights;

/**
 * The player the channel rules open. The Vitamio library can't be had, so this is the platform's
 * Player.
 */
public class VitamioPlayer extends Player {
}
