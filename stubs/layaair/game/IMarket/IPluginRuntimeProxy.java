package layaair.game.IMarket;

/** Stand-in for the LayaAir engine's runtime proxy type; the engine stand-in calls none of it. */
public interface IPluginRuntimeProxy {
}
