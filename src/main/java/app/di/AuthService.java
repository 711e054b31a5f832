package app.di;

/** The sign-in service that a session flow authenticates through; resolved only by type, no members are called. */
public interface AuthService {
}
