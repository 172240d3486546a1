/*
 * Binds the concrete remote data source and charge repository to their interfaces, and builds an
 * InquiryUseCase from whatever RemoteCall it is given, so the use case depends only on that
 * interface.
 */
package app.charge.di

import app.charge.repository.ChargeRepositoryImpl
import domain.inquiry.InquiryUseCase
import ir.welvotra.android.galrador.data.remote.GalraDorRemoteDataSourceDefault
import ir.welvotra.android.galrador.data.remote.GalraDorRemoteService
import remote.RemoteCall

object GalraDorModule {

    fun provideRemoteDataSource(
        remoteDataSource: GalraDorRemoteDataSourceDefault
    ): GalraDorRemoteService = remoteDataSource

    fun provideChargeRepository(
        chargeRepository: ChargeRepositoryImpl
    ): RemoteCall = chargeRepository

    fun provideGalraDorUseCase(
        repository: RemoteCall
    ): InquiryUseCase = InquiryUseCase(repository)
}
