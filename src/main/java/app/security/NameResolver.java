/*
 * Resolves a name string to an AttestationInfo result.
 */
package app.security;

public interface NameResolver {
    AttestationInfo resolve(String repoName);
}
