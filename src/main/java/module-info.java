/**
 * An open module, so JUnit and Jemmy may reflect into every package; it reads AssertJ, Guava,
 * Swing/AWT, Jemmy, Selenium and the JUnit testkit.
 */
open module TestBuchAssertJEinblick
{
  requires org.assertj.core;
  requires org.junit.jupiter.api;
  requires com.google.common;
  requires assertj.guava;
  requires java.desktop;
  requires jemmy;
  requires org.seleniumhq.selenium.firefox_driver;
  requires org.seleniumhq.selenium.support;
  requires org.junit.platform.testkit;
}
