/*
 * Part of the backend stand-in (see Backend): the paths the Personal screens call.
 */
package backend;

class PersonalApi {

    static void register(Backend backend) {
    }
}
