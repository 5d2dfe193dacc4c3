/*
 * A member-free type that both ResumeHandle and CoroutineLambda implement.
 */
package unnamed

interface Resumable
