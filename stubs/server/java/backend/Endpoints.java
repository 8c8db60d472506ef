// Part of the stand-in for the app's API server, which can't be had (see ApiServer).
package backend;

/** Registers every group of endpoints the stand-in answers. */
final class Endpoints {

    static void registerAll(ApiServer server) {
        LoginApi.register(server);
        RegisterApi.register(server);
        MemberApi.register(server);
        PayApi.register(server);
        SettingsApi.register(server);
        CertApi.register(server);
        ShareApi.register(server);
        WalletApi.register(server);
        ProfileApi.register(server);
        MatchmakerApi.register(server);
        HomeApi.register(server);
        DynamicApi.register(server);
        MessageApi.register(server);
        MineApi.register(server);
    }
}
