/*
 * Factory contract for distribution-service helpers: one for content, one for a public service
 * under a given version prefix.
 */
package fi.selbenix.maggio.library.service;

import fi.selbenix.editions.internal.io.DistributionServiceHelper;

public interface IDistributionServiceProvider {

    DistributionServiceHelper newContentService();

    DistributionServiceHelper newPublicService(String versionPrefix);
}
