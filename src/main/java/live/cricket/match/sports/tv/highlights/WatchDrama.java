package live.cricket.match.sports.tv.highlights;

/**
 * The page of a channel that is neither a stream nor a rule, sized to the screen by its URL.
 */
public class WatchDrama extends WebViewActivity {
}
