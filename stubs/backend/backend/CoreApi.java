/*
 * Part of the backend stand-in (see Backend): the paths the Core screens call.
 */
package backend;

class CoreApi {

    static void register(Backend backend) {
    }
}
