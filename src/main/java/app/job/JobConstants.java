/*
 * Holds one mutable static job name, set to "Job".
 */
package app.job;

/**
 * job 服务相关常量池
 */
public final class JobConstants {
    public static String jobName = "Job";
}
