package com.alvorio.dailyhoroscope.phaseII.di.module

/**
 * The module the singleton component builds its repositories under. It binds nothing of its own:
 * SingletonCImpl builds each repository implementation directly.
 */
class AppModule
