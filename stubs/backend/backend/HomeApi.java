/*
 * Part of the backend stand-in (see Backend): the paths the Home screens call.
 */
package backend;

class HomeApi {

    static void register(Backend backend) {
    }
}
