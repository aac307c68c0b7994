/*
 * Carries only the id under which ClusterController files the new group.
 */
package plugin;

public final class ClusterManagerSpec {
    public String clusterManagerId;
}
