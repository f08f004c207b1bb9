/*
 * Exposes the app's dashboard repository under the dashboard package.
 */
package dashboard

typealias DashboardRepository = app.dashboard.DashboardRepository
