package com.lab.testing.service.alive;

/**
 * Keep-alive through JobScheduler; WelcomeActivity only declares a field of this type and never
 * schedules anything.
 */
public class JobSchedulerManager {
}
